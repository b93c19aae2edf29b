/*
 * Map status listener that hides the hotel info window while the map moves and shows it again from
 * poiInfo once the movement ends.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class HotelSearchResultMapStatusListener implements
		BaiduMap.OnMapStatusChangeListener {

	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapStatusListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onMapStatusChange(MapStatus paramAnonymousMapStatus) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus paramAnonymousMapStatus) {
		// Show the info window again once the map stops moving
		if ((activity.baiduMap != null) && (activity.infoWindowShown)) {
			activity.showHotelInfoWindow(activity.poiInfo);
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus paramAnonymousMapStatus) {
		// Hiding here leaves infoWindowShown set, which is what lets onMapStatusChangeFinish
		// reopen the window.
		if (activity.baiduMap != null) {
			activity.baiduMap.hideInfoWindow();
		}
	}
}
