/*
 * Map loaded callback that sends message 0 to the activity handler with sortByDistance boxed as
 * obj, which the handler uses to pick the sort options.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;

class HotelSearchResultMapLoadedListener implements
		BaiduMap.OnMapLoadedCallback {

	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapLoadedListener(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onMapLoaded() {
		activity.handler.sendMessage(activity.handler.obtainMessage(0, Boolean.valueOf(activity.sortByDistance)));
	}
}
