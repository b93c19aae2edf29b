/*
 * Once the map has loaded, places the hotel marker and its info window at googleLng/googleLat
 * labelled with hotelName, then animates the view to that point after convertToLatLng.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class HotelMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

	final HotelLocationMapActivity activity;
	
	HotelMapLoadedCallback(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapLoaded() {
		// Longitude comes before latitude in each of these activity calls, and convertToLatLng
		// turns them into the LatLng the map update needs.
		activity.addMarker(activity.googleLng, activity.googleLat, activity.hotelName);
		activity.showInfoWindow(activity.googleLng, activity.googleLat, activity.hotelName);

		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(activity.convertToLatLng(activity.googleLng, activity.googleLat));
		activity.mapHelper.getMap().animateMapStatus(msu);
	}

}
