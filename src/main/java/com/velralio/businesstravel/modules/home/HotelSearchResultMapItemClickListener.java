/*
 * View click listener for a map marker's window that opens the stored hotel's detail screen, with
 * the search condition's filterType as the product extra.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.model.HotelDocs;

class HotelSearchResultMapItemClickListener implements View.OnClickListener {

	final HotelSearchResultMapActivity activity;
	final int index;
	final String title;

	HotelSearchResultMapItemClickListener(HotelSearchResultMapActivity a, String t, int i) {
		activity = a;
		title = t;
		index = i;
	}

	@Override
	public void onClick(View paramView) {
		// The destination marker has no hotel to open
		if (!"目的地".equals(title)) {
			Intent localIntent = new Intent(activity.context, HotelDetailActivity.class);
			// The hotel is read by index at click time from the activity's current result list.
			HotelDocs localHotelDocs = activity.hotel.hotels.get(index);
			localIntent.putExtra("hotelDocs", localHotelDocs);
			localIntent.putExtra("product", activity.currentHotelSearchCondition.filterType);
			activity.startActivity(localIntent);
		}
	}
}
