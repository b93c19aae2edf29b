/*
 * Cancel callback for BaseFragment's loading dialog: runs the caller's listener if there is one,
 * then cancels the dialog and nulls the fragment's field so showWaitDialog can create a new one.
 */
package com.velralio.businesstravel.base.fragment;

import com.android.support.jhf.b.LoadingDialog;

class WaitDialogCancelListener implements LoadingDialog.OnDialogCancelListener{
	
	final BaseFragment fragment;
	final LoadingDialog.OnDialogCancelListener listener;
	
	WaitDialogCancelListener(BaseFragment fragment, LoadingDialog.OnDialogCancelListener listener){
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onCancelled() {
		if(listener != null){
			listener.onCancelled();
		}
		if(fragment.waitDialog != null){
			fragment.waitDialog.cancel();
			fragment.waitDialog = null;
		}
	}

}
