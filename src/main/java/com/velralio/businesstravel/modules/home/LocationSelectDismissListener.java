/*
 * When the loading dialog is cancelled, closes HotelLocationSelectActivity through closeActivity,
 * so cancelling the load leaves the picker.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.b.LoadingDialog;

class LocationSelectDismissListener implements LoadingDialog.OnDialogCancelListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectDismissListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancelled() {
		activity.closeActivity();
	}

}
