/*
 * Wraps InputMethodManager calls to hide, show, or dismiss the soft keyboard on the back key.
 */
package com.android.support.jhf.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {

	private KeyboardUtil() {
	}

	/**
	 * 隐藏editText所在窗口的软键盘
	 */
	public static void hideKeyboard(Context context, View editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 弹出软键盘(输入到当前获得焦点的输入框)
	 */
	public static void showKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles rather than shows, so its effect depends on whether the keyboard is already
		// up.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 返回键：软键盘显示时先收起软键盘
	 *
	 * @return 收起了软键盘(返回键已处理)时为true
	 */
	public static boolean handleBackKey(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns true only when a showing keyboard was hidden; false lets the caller give the
		// back key its usual effect.
		return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
