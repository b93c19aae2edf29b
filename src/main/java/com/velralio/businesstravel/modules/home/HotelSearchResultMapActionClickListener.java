/*
 * Click listener that asks the hotel result map screen to locate the user, through its locateMe
 * method, on every click.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelSearchResultMapActionClickListener implements
		View.OnClickListener {

	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapActionClickListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.locateMe();
	}
}
