/*
 * Handler callback that redraws the hotel result map for message 0 and ignores other messages. It
 * sets the header the same way the list screen does, clears the map, draws the destination and
 * hotel markers, and picks the sort options from the Boolean in obj.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class HotelSearchResultMapHandler implements Handler.Callback {

	final HotelSearchResultMapActivity activity;

	HotelSearchResultMapHandler(HotelSearchResultMapActivity a) {
		activity = a;
	}

	@Override
	public boolean handleMessage(Message paramAnonymousMessage) {
		switch (paramAnonymousMessage.what) {
		default:
			break;
		case 0:
			if (activity.hotelNameSearchResult != null) {
				activity.hotelNameTextView.setVisibility(View.VISIBLE);
				activity.hotelNameLayout.setVisibility(View.VISIBLE);
				// The name falls back through name, shortName, districtsName, businessName and
				// hotelName, so with name empty and shortName set, shortName is shown.
				String hotelName = activity.hotelNameSearchResult.name;
				
				if (TextUtils.isEmpty(hotelName)) {
					hotelName = activity.hotelNameSearchResult.shortName;
				}
				if (TextUtils.isEmpty(hotelName)) {
					hotelName = activity.hotelNameSearchResult.districtsName;
				}
				if (TextUtils.isEmpty(hotelName)) {
					hotelName = activity.hotelNameSearchResult.businessName;
				}
				if (TextUtils.isEmpty(hotelName)) {
					hotelName = activity.hotelNameSearchResult.hotelName;
				}
				activity.hotelNameTextView.setText(hotelName);
				activity.searchTopLayout.setVisibility(View.INVISIBLE);
			} else if (!TextUtils.isEmpty(activity.currentHotelSearchCondition.hotelName)) {
				activity.hotelNameTextView.setVisibility(View.VISIBLE);
				activity.hotelNameLayout.setVisibility(View.VISIBLE);
				activity.hotelNameTextView.setText(activity.currentHotelSearchCondition.hotelName);
				activity.searchTopLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.hotelNameTextView.setVisibility(View.GONE);
				activity.hotelNameLayout.setVisibility(View.GONE);
				if ("".equals(activity.currentHotelSearchCondition.hotelName)) {
					activity.hotelNameTextView.setText(activity.currentHotelSearchCondition.hotelName);
				}
				activity.searchTopLayout.setVisibility(View.VISIBLE);
			}
			if (activity.baiduMap != null) {
				activity.baiduMap.hideInfoWindow();
				activity.infoWindowShown = false;
			}
			// Clearing removes all earlier markers, so each message redraws the map from the
			// current result.
			activity.baiduMap.clear();
			// The destination marker is drawn only when isRequesting is set and the brand name is
			// the same "目的地" title that the click listeners skip.
			if ((activity.isRequesting)
					&& ("目的地".equals(activity.currentHotelSearchCondition.brand.name))) {
				activity.addMarker(activity.destGeoPoint, "目的地");
			}
			if (activity.hotel.hotels.size() > 0) {
				for (int i = 0; i < activity.hotel.hotels.size(); i++) {
					// Each marker gets the hotel's position i, which is the index the info window
					// listeners later use with hotel.hotels.
					activity.addHotelMarker(activity.hotel.hotels.get(i),i);
				}
			}
			// As on the list screen, true selects distance sorting and turns an unset sort type of
			// -1 into 4.
			if (((Boolean) paramAnonymousMessage.obj).booleanValue()) {
				if (-1 == activity.currentHotelSearchCondition.sortType.intValue()) {
					activity.currentHotelSearchCondition.sortType = Integer.valueOf(4);
				}
				activity.hotelSort = activity.app.sortOptionsWithDistance;
			} else {
				activity.hotelSort = activity.app.sortOptions;
			}
		}
		return false;
	}
}
