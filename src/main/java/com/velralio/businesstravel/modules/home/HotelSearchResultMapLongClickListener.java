package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.helper.LocationUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.velralio.businesstravel.model.GeoPoint;

/**
 * A long press makes the pressed point the destination and searches hotels around it.
 */
class HotelSearchResultMapLongClickListener implements
		BaiduMap.OnMapLongClickListener {
	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapLongClickListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onMapLongClick(LatLng paramAnonymousLatLng) {
		// isRequesting set here lets the map handler draw the destination marker for this search.
		activity.isRequesting = true;
		activity.destGeoPoint = new GeoPoint(paramAnonymousLatLng);
		// Convert the pressed map position before searching around it
		double[] arrayOfDouble = LocationUtils.bd09ToGcj02(
				paramAnonymousLatLng.latitude, paramAnonymousLatLng.longitude);
		// The converted array holds longitude at 0 and latitude at 1, so the arguments go
		// latitude first.
		activity.searchByCoordinates(false, Double.valueOf(arrayOfDouble[1]),
				Double.valueOf(arrayOfDouble[0]));
	}
}
