/*
 * Static helpers that convert dp to pixels by screen density and trim text.
 */
package com.android.support.jhf.helper;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp转px，按屏幕密度换算并四舍五入
	 */
	public static int dipToPx(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which truncates to 5.
		return (int) (dip * density + 0.5f);
	}

	/**
	 * 去掉文字首尾的空白
	 */
	public static String trimText(String text) {
		return text.trim();
	}
}
