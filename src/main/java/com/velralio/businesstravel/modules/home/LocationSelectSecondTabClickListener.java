/*
 * Second tab of the location picker: it shows the district list, then marks the clicked view's id
 * as the selected tab.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class LocationSelectSecondTabClickListener implements View.OnClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectSecondTabClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDistrictList();
		activity.selectTab(v.getId());
	}

}
