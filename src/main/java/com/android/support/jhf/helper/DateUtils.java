/*
 * Formats and parses dates with SimpleDateFormat patterns, building a fresh formatter on each
 * call; convertFormat chains parseToMillis and formatting to rewrite a date string from one
 * pattern into another.
 */
package com.android.support.jhf.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	public static String formatNow(String fmt) {
		return new SimpleDateFormat(fmt).format(new Date(System.currentTimeMillis()));
	}

	public static long parseToMillis(String date, String fmt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		long millis = 0;
		try {
			millis = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	public static String formatMillis(long millis, String fmt){
		SimpleDateFormat format = new SimpleDateFormat(fmt);
		// Only this method pins the zone; the other methods format in the default zone.
		format.setTimeZone(TimeZone.getTimeZone("Hongkong"));
		return format.format(new Date(millis));    
	}

	public static String convertFormat(String millis, String srcFmt, String destFmt) {
		long longSrc = parseToMillis(millis, srcFmt);
		// A parse result of 0 counts as failure, and the input string is returned unchanged.
		return 0L != longSrc ? new SimpleDateFormat(destFmt).format(new Date(longSrc)) : millis;
	}
}
