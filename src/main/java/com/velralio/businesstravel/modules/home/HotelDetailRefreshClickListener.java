/*
 * Click handler that opens HotelDetailActivity's share dialog and then calls pauseAdapter.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelDetailRefreshClickListener implements View.OnClickListener {

	final HotelDetailActivity activity;
	
	HotelDetailRefreshClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showShareDialog();
		activity.pauseAdapter();
	}

}
