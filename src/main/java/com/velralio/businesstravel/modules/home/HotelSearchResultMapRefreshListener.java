/*
 * Click listener that requests hotels again for the map screen, passing true to requestHotels on
 * every click.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelSearchResultMapRefreshListener implements View.OnClickListener {
	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapRefreshListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.requestHotels(true);
	}
}
