/*
 * Deep-copies an object by serializing it to an in-memory byte array and deserializing it back,
 * which yields a new object graph.
 */
package com.android.support.jhf.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * 深拷贝：序列化后再反序列化，object及其引用的对象都须实现Serializable
	 *
	 * @return 拷贝；失败时为null
	 */
	public static Object clone(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			// Closing flushes buffered data, so the byte array taken next is complete.
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			Object copy = in.readObject();
			in.close();
			return copy;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// A failure returns null, just as copying a null input does, so callers can't tell the two
		// apart.
		return null;
	}
}
