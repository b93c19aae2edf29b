package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * Calls refreshDefaultDates, then highlights the tapped tab.
 */
class LocationSelectFirstTabClickListener implements View.OnClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectFirstTabClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.refreshDefaultDates();
		activity.selectTab(v.getId());
	}

}
