/*
 * Cancelling the wait dialog tells the caller's listener first, then cancels the dialog and clears
 * the activity's reference, so a later showWaitDialog can open a new one.
 */
package com.velralio.businesstravel.base.baseactivity;

import com.android.support.jhf.b.LoadingDialog;

class WaitDialogCancelListener implements LoadingDialog.OnDialogCancelListener {

	final BaseActivity activity;
	final LoadingDialog.OnDialogCancelListener listener;

	WaitDialogCancelListener(BaseActivity activity, LoadingDialog.OnDialogCancelListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onCancelled() {
		if (listener != null) {
			listener.onCancelled();
		}
		if (activity.waitDialog != null) {
			activity.waitDialog.cancel();
			activity.waitDialog = null;
		}
	}

}
