/*
 * Keeps the hotel info window out of the way while the map moves. It is hidden when a pan or zoom
 * starts and shown again when the move finishes, but only while locationVisible is still true.
 * Each step is skipped while baiduMap is null.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class HotelMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final HotelLocationMapActivity activity;
	
	HotelMapStatusListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		if (activity.baiduMap != null) {
			activity.baiduMap.hideInfoWindow();
		}
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		if (activity.baiduMap != null && activity.locationVisible) {
			activity.showInfoWindow(activity.googleLng, activity.googleLat, activity.hotelName);
		}
	}

}
