/*
 * Info window click listener that opens the detail screen for the hotel at its stored index,
 * except for the destination title.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;
import com.velralio.businesstravel.model.HotelDocs;

class HotelSearchResultMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final HotelSearchResultMapActivity activity;
	final int index;
	final String title;

	HotelSearchResultMapInfoWindowClickListener(HotelSearchResultMapActivity a, String t, int i) {
		activity = a;
		title = t;
		index = i;
	}

	@Override
	public void onInfoWindowClick() {
		if (!"目的地".equals(title)) {
			Intent localIntent = new Intent(activity.context, HotelDetailActivity.class);
			// The index is looked up at click time, so it reads whatever list hotel.hotels holds
			// at that moment.
			HotelDocs localHotelDocs = activity.hotel.hotels.get(index);
			localIntent.putExtra("hotelDocs", localHotelDocs);
			localIntent.putExtra("product", activity.currentHotelSearchCondition.filterType);
			activity.startActivity(localIntent);
		}
	}
}
