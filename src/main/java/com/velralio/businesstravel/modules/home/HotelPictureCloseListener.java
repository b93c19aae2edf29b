/*
 * Click listener that finishes the hotel picture screen it was built with, on every click of the
 * view it is set on.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelPictureCloseListener implements android.view.View.OnClickListener {
	final HotelPictureActivity activity;
	
	HotelPictureCloseListener(HotelPictureActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.finish();
	}
}
