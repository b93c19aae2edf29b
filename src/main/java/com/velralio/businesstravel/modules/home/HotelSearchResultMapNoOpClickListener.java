/*
 * Click listener for the hotel result map whose onClick does nothing; it only holds the activity
 * passed in.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelSearchResultMapNoOpClickListener implements View.OnClickListener {

	final HotelSearchResultMapActivity activity;

	HotelSearchResultMapNoOpClickListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramView) {
	}
}
