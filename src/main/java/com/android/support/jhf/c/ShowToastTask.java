/*
 * Runnable that shows a message as a short CustomToast when run, holding the context and text
 * until then.
 */
package com.android.support.jhf.c;

import android.content.Context;
import android.widget.Toast;

import com.android.support.jhf.c.a.CustomToast;

final class ShowToastTask implements Runnable {

	final Context context;
	final String message;

	ShowToastTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		CustomToast.makeText(context, message, Toast.LENGTH_SHORT).show();

	}

}
