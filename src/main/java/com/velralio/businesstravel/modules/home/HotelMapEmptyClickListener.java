/*
 * Click listener for HotelLocationMapActivity whose onClick is empty, so the view it is set on
 * does nothing when clicked.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelMapEmptyClickListener implements View.OnClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapEmptyClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
