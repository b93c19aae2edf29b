/*
 * Builds toasts from a custom layout whose text view gets the message and, in one variant, a text
 * color. The toast is placed at the top centre with a 65dip offset. Each constructor stores its
 * context in a static field shared by all instances. Both factories inflate through that field
 * right after constructing, so it holds the caller's context.
 */
package com.android.support.jhf.c.a;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.support.debug.R;
import com.android.support.jhf.helper.DensityUtil;

public class CustomToast extends Toast {

	private View contentView;

	/**
	 * Overwritten by every construction, and it keeps a reference to the last context after the
	 * toast is gone.
	 */
	private static Context context;

	public CustomToast(Context context) {
		super(context);
		setContext(context);
	}

	private void setContext(Context context) {
		CustomToast.context = context;
	}

	public static Toast makeText(Context context, CharSequence text,
			int duration) {

		CustomToast result = new CustomToast(context);
		View contentView = LayoutInflater.from(CustomToast.context).inflate(
				R.layout.android_support_jhf_toast_custom, null);
		TextView txtContent = (TextView) contentView
				.findViewById(R.id.textView);
		txtContent.setText(text);
		result.setView(contentView);
		result.setDuration(duration);
		result.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				DensityUtil.dipToPx(CustomToast.context, 65));
		return result;
	}

	public static Toast makeText(Context context, CharSequence text,
			int duration, int textColor) {

		CustomToast result = new CustomToast(context);

		View contentView = LayoutInflater.from(CustomToast.context).inflate(
				R.layout.android_support_jhf_toast_custom, null);
		TextView txtContent = (TextView) contentView
				.findViewById(R.id.textView);
		txtContent.setText(text);
		txtContent.setTextColor(textColor);
		result.setView(contentView);

		result.setDuration(duration);
		result.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				DensityUtil.dipToPx(CustomToast.context, 65));

		return result;
	}

}
