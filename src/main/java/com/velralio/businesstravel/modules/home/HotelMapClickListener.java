/*
 * Map tap handling for HotelLocationMapActivity. A plain map tap hides the info window and clears
 * locationVisible, which stops HotelMapStatusListener from showing it again after a move. POI taps
 * return false and do nothing else.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class HotelMapClickListener implements BaiduMap.OnMapClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (activity.baiduMap != null) {
			activity.locationVisible = false;
			activity.baiduMap.hideInfoWindow();
		}
	}
}
