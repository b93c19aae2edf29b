/*
 * First-tab handler for the location picker. The same pair of calls runs from
 * LocationSelectRefreshRunnable after loading, with the fixed button1 id instead of the tapped
 * view's id.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * Calls showNearbyTab, then highlights the tapped tab.
 */
class LocationSelectFirstTabClickListener implements View.OnClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectFirstTabClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showNearbyTab();
		activity.selectTab(v.getId());
	}

}
