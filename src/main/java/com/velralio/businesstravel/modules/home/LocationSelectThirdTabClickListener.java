/*
 * Third tab of the location picker: it shows the brand list, then marks the clicked view's id as
 * the selected tab.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class LocationSelectThirdTabClickListener implements View.OnClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectThirdTabClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showBrandList();
		activity.selectTab(v.getId());
	}

}
