/*
 * Static toast helpers that can be called from any thread. Each wraps its arguments in a task and
 * posts it through ThreadUtil, so the toast appears later on the main thread.
 */
package com.android.support.jhf.c;

import android.content.Context;

public class ToastUtil {

	private ToastUtil(Context context){
		
	}
	public static void showToast(Context context, String msg) {
		ThreadUtil.post(new ShowToastTask(context, msg));
	}

	public static void showColoredToast(Context context, String msg, int resId) {
		ThreadUtil.post(new ShowColoredToastTask(context,msg,resId));
	}

	public static void showTimedToast(Context context, String msg,int duration) {
		ThreadUtil.post(new ShowTimedToastTask(context,msg,duration));
	}
}
