/*
 * Click listener that closes the hotel location select screen it was built with by calling its
 * closeActivity method on every click.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HotelLocationSelectClickListener implements android.view.View.OnClickListener {

	final HotelLocationSelectActivity activity;

	HotelLocationSelectClickListener(HotelLocationSelectActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.closeActivity();
	}
}
