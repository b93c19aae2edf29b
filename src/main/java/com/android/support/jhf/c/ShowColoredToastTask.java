/*
 * Runnable that shows a short CustomToast whose text color is looked up from a color resource when
 * it runs, not when it is created.
 */
package com.android.support.jhf.c;

import android.content.Context;
import android.widget.Toast;

import com.android.support.jhf.c.a.CustomToast;

final class ShowColoredToastTask implements Runnable {

	final Context context;
	final String message;
	final int colorResId;

	ShowColoredToastTask(Context context, String message, int colorResId) {
		this.context = context;
		this.message = message;
		this.colorResId = colorResId;
	}

	@Override
	public void run() {
		CustomToast
				.makeText(context, message, Toast.LENGTH_SHORT,
						context.getResources().getColor(colorResId)).show();

	}

}
