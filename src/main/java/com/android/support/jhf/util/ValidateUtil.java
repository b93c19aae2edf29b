/*
 * Checks mobile numbers by format only: null, or anything other than eleven digits starting with
 * 1, fails.
 */
package com.android.support.jhf.util;

import java.util.regex.Pattern;

public final class ValidateUtil {

	/**
	 * 手机号：1开头的11位数字
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

	private ValidateUtil() {
	}

	public static boolean isMobileNumber(String mobile) {
		// matches() tests the whole string, so surrounding text fails.
		return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
	}
}
