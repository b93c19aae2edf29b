/*
 * Encodes bytes as single-line Base64; NO_WRAP leaves out the line breaks the default flags
 * insert.
 */
package com.android.support.jhf.util;

import android.util.Base64;

public final class EncodeUtil {

	private EncodeUtil() {
	}

	/**
	 * 字节数组转Base64字符串(不换行)，用于在请求中以文本发送图片、录音等数据
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
