/*
 * Info window click listener for HotelLocationMapActivity; onInfoWindowClick is empty, so tapping
 * the hotel's info window has no effect.
 */
package com.velralio.businesstravel.modules.home;

import com.baidu.mapapi.map.InfoWindow;

class HotelMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final HotelLocationMapActivity activity;
	
	HotelMapInfoWindowClickListener(HotelLocationMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onInfoWindowClick() {
		
	}

}
