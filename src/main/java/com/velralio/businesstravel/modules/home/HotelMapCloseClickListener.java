/*
 * Close button handler that finishes HotelLocationMapActivity, with no other steps.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelMapCloseClickListener implements View.OnClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapCloseClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
