/*
 * Map loaded callback that queues message 0 on the activity handler, boxing sortByDistance as its
 * obj so the handler can choose the sort options.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.BaiduMap;

class HotelSearchResultMapLoadedCallback implements
		BaiduMap.OnMapLoadedCallback {

	final HotelSearchResultMapActivity activity;
	
	HotelSearchResultMapLoadedCallback(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public void onMapLoaded() {
		activity.handler.sendMessage(activity.handler.obtainMessage(0, Boolean.valueOf(activity.sortByDistance)));
	}
}
