/*
 * Checks an ID number in order: length, digits, area code, birth date, and for 18 characters the
 * check character. It stops at the first failure and appends that failure's message to error. Both
 * formats start with the area code and put the birth date at index 6.
 */
package com.android.support.jhf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 居民身份证号码校验(15位或18位)
 */
public final class IdCardUtils {

	/** 省级行政区代码(号码前两位) */
	private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22",
			"23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
			"52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	/** 18位号码前17位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和模11对应的校验码 */
	private static final char[] CHECK_CODES = { '1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2' };

	private IdCardUtils() {
	}

	/**
	 * 校验身份证号码，校验位X须为小写
	 *
	 * @param idCard 身份证号码
	 * @param error 号码无效时追加错误信息
	 * @return 是否有效
	 */
	public static boolean validate(String idCard, StringBuilder error) {
		// idCard must be non-null; any other length is rejected before further checks.
		if (idCard.length() != 15 && idCard.length() != 18) {
			error.append("身份证号码应为15位或18位");
			return false;
		}
		// Only the first 17 characters of an 18-character number must be digits; the last may be
		// 'x' and is checked separately below.
		String digits = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
		if (!digits.matches("\\d+")) {
			error.append("身份证号码格式错误");
			return false;
		}
		if (!AREA_CODES.contains(idCard.substring(0, 2))) {
			error.append("身份证号码地区编码错误");
			return false;
		}
		// 15位号码的出生日期为yyMMdd(19xx年)，18位为yyyyMMdd
		String birthday = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
		if (!isValidBirthday(birthday)) {
			error.append("身份证号码出生日期无效");
			return false;
		}
		if (idCard.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				// Worked example: a weighted sum of 100 gives 100 % 11 = 1, so the last character
				// must be CHECK_CODES[1], '0'; an uppercase 'X' never matches.
				sum += (digits.charAt(i) - '0') * WEIGHTS[i];
			}
			if (CHECK_CODES[sum % 11] != idCard.charAt(17)) {
				error.append("身份证号码校验位错误");
				return false;
			}
		}
		return true;
	}

	private static boolean isValidBirthday(String birthday) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible dates such as 19850230 instead of rolling them into
		// the next month.
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			// A birth date after the current moment counts as invalid.
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
