/*
 * Tapping any marker reopens the hotel's info window at the stored coordinates, and returning true
 * reports the tap as handled.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class HotelMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapMarkerClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.showInfoWindow(activity.googleLng, activity.googleLat, activity.hotelName);
		return true;
	}

}
