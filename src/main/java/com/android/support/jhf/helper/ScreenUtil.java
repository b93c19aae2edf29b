/*
 * Returns the display size in pixels from the context's resources as a two-element array, read
 * fresh on every call.
 */
package com.android.support.jhf.helper;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

	/**
	 * 获取屏幕尺寸(像素)
	 *
	 * @return { 宽, 高 }
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
