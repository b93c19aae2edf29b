package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.dialog.LoadingDialog;

/**
 * Cancelling the loading dialog closes the screen.
 */
class LocationSelectDismissListener implements LoadingDialog.OnDialogCancelListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectDismissListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.closeActivity();
	}

}
