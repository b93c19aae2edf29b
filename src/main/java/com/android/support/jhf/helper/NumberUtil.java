/*
 * Parses a decimal string and truncates toward zero, so "-2.7" gives -2.
 */
package com.android.support.jhf.helper;

public class NumberUtil {

	/**
	 * 数字字符串转int，小数部分舍去("120.0" -> 120)；不是数字时抛出NumberFormatException
	 */
	public static int toInt(String number) {
		return (int) Double.parseDouble(number);
	}
}
