/*
 * Writes a string to a file as UTF-8 through a stream writer and closes the writer in finally.
 */
package com.android.support.jhf.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * 将文本写入文件(UTF-8)，已有文件被覆盖；写入失败时只打印异常
	 */
	public static void writeToFile(String content, File file) {
		// The writer stays null until the stream opens, so if opening fails there is nothing to
		// close.
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					// close also flushes the writer's buffer, so the text reaches the file here.
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
