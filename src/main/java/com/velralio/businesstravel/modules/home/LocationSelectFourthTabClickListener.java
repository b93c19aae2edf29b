/*
 * Fourth tab of the location picker: it shows the subway list, then marks the clicked view's id as
 * the selected tab.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class LocationSelectFourthTabClickListener implements View.OnClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectFourthTabClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showSubwayList();
		activity.selectTab(v.getId());
	}

}
