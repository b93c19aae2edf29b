/*
 * Map tap listener that hides the hotel info window; POI taps return false.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class HotelSearchResultMapClickListener implements
		BaiduMap.OnMapClickListener {

	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapClickListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onMapClick(LatLng paramAnonymousLatLng) {
		if (activity.baiduMap != null) {
			// Clearing the flag stops the status listener from reopening the window when the map
			// next stops moving.
			activity.infoWindowShown = false;
			activity.baiduMap.hideInfoWindow();
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi paramAnonymousMapPoi) {
		return false;
	}
}
