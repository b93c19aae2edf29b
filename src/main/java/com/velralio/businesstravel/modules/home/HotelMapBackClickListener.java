package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * The back button only calls locateMe on the activity.
 */
class HotelMapBackClickListener implements View.OnClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapBackClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.locateMe();
	}

}
