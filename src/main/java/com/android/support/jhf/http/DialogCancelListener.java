/*
 * Runs when the user cancels the loading dialog. It cancels the running request, closes the
 * dialog, and clears the listener's field so a later request start can show a new one.
 */
package com.android.support.jhf.http;

import com.android.support.jhf.b.LoadingDialog;

class DialogCancelListener implements LoadingDialog.OnDialogCancelListener {

	final ShowDialogTask task;

	DialogCancelListener(ShowDialogTask task) {
		this.task = task;
	}

	@Override
	public void onCancelled() {
		if (task.request != null) {
			task.request.cancel(true);
		}
		if (task.listener.loadingDialog != null) {
			task.listener.loadingDialog.cancel();
			task.listener.loadingDialog = null;
		}
	}
}
