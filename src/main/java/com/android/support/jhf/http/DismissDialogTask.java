/*
 * Closes the listener's loading dialog if one is shown, and clears the field so the next request
 * start can show another.
 */
package com.android.support.jhf.http;

class DismissDialogTask implements Runnable {

	final LoadingDialogListener listener;

	DismissDialogTask(LoadingDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.loadingDialog != null) {
			listener.loadingDialog.cancel();
			listener.loadingDialog = null;
		}
	}

}
