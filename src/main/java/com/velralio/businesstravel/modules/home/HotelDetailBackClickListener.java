/*
 * Back button handler for the hotel detail screen that just finishes HotelDetailActivity.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelDetailBackClickListener implements View.OnClickListener {

	final HotelDetailActivity activity;
	
	HotelDetailBackClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
