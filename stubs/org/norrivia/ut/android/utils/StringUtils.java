/* Stand-in for the UT device-info library: string helpers. */
package org.norrivia.ut.android.utils;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
