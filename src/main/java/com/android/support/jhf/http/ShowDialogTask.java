/*
 * Builds and shows the loading dialog for one request and stores it on the listener, so
 * DismissDialogTask and DialogCancelListener can close it later.
 */
package com.android.support.jhf.http;

import android.content.Context;

import com.android.support.debug.R;
import com.android.support.jhf.b.LoadingDialog;
import com.android.support.jhf.http.async.client.core.HttpRequest;

class ShowDialogTask implements Runnable {

	final LoadingDialogListener listener;
	final HttpRequest request;

	ShowDialogTask(LoadingDialogListener listener, HttpRequest request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void run() {
		final Context context = listener.contextRef.get();
		// The context may have been collected between posting and running. In that case no dialog
		// is created and the field stays null.
		if (context == null) {
			return;
		}
		listener.loadingDialog = new LoadingDialog(context,R.style.loading_dialog);
		listener.loadingDialog.setCancelCallback(new DialogCancelListener(this));
		listener.loadingDialog.setMessage(context.getString(
				R.string.loading));
		listener.loadingDialog.show();
	}
}
