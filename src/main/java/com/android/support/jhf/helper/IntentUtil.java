/*
 * Builds a tel: URI from the phone string and starts an activity for it with the caller's action.
 */
package com.android.support.jhf.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

	/**
	 * 以给定的action打开电话号码(tel:)，如ACTION_VIEW、ACTION_DIAL显示拨号界面
	 */
	public static void startIntent(Context context, String phone, String action) {
		Intent intent = new Intent(action, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
