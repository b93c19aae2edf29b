/*
 * Runnable that shows a CustomToast when run, passing its duration to Toast unchanged.
 */
package com.android.support.jhf.c;

import android.content.Context;

import com.android.support.jhf.c.a.CustomToast;

final class ShowTimedToastTask implements Runnable {

	final Context context;
	final String message;
	final int duration;

	ShowTimedToastTask(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		CustomToast.makeText(context, message, duration).show();

	}

}
