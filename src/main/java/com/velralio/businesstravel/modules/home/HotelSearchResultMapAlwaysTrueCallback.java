/*
 * My-location click callback for the hotel result map that answers every click with true and takes
 * no other action.
 */
package com.velralio.businesstravel.modules.home;

import com.velralio.businesstravel.base.baidu.map.MapHelper;

class HotelSearchResultMapAlwaysTrueCallback implements
		MapHelper.MyLocationClickCallback {
	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapAlwaysTrueCallback(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public boolean onMyLocationClick() {
		return true;
	}
}
