/*
 * Marker click listener that loads the clicked marker's title, position, snippet and index into
 * the map activity's shared poiInfo and shows the hotel info window from it.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class HotelSearchResultMapMarkerClickListener implements
		BaiduMap.OnMarkerClickListener {
	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapMarkerClickListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public boolean onMarkerClick(Marker paramAnonymousMarker) {
		boolean bool = false;
		// A null marker returns true and changes nothing; a real marker returns false.
		if (paramAnonymousMarker == null) {
			bool = true;
		} else {
			String title = paramAnonymousMarker.getTitle();
			LatLng latlng = paramAnonymousMarker.getPosition();
			String tag = null;
			int index = 0;
			// Without extra info, the address stays null and the index stays 0.
			if (paramAnonymousMarker.getExtraInfo() != null) {
				tag = paramAnonymousMarker.getExtraInfo().getString("snippet");
				index = paramAnonymousMarker.getExtraInfo().getInt("index");
			}
			activity.poiInfo.name = title;
			activity.poiInfo.address = tag;
			activity.poiInfo.latLng = latlng;
			activity.poiInfo.category = index;
			activity.locationVisible = true;
			activity.showHotelInfoWindow(activity.poiInfo);
		}
		return bool;
	}
}
