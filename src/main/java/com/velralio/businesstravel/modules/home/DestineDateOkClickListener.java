package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * The confirm button only calls closeActivity on the activity.
 */
class DestineDateOkClickListener implements View.OnClickListener {

	final HotelDestineDateActivity activity;
	
	DestineDateOkClickListener(HotelDestineDateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}

}
