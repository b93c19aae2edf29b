/*
 * Item click listener for the hotel search result list that opens either the prepaid hotel list or
 * a hotel's detail screen, passing the activity's current search state as intent extras.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.model.HotelDocs;

class HotelSearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final HotelSearchResultActivity activity;

	HotelSearchResultItemClickListener(HotelSearchResultActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt,
			long paramAnonymousLong) {
		Intent localIntent;
		// The first row opens the prepaid hotel list, the others open a hotel's details
		if (paramAnonymousInt == 0) {
			localIntent = new Intent(activity.context, PrepaidHotelSearchResultActivity.class);
			// The prepaid screen receives the whole search state: the condition, the sort options,
			// the hotel result, the distance flag and the destination point, plus prepaid set to
			// true.
			localIntent.putExtra("HotelSearchCondition", activity.currentHotelSearchCondition);
			localIntent.putExtra("sort", activity.hotelSort);
			localIntent.putExtra("Hotel", activity.hotel);
			localIntent.putExtra("prepaid", true);
			localIntent.putExtra("SortByDistance", activity.sortByDistance);
			localIntent.putExtra("DestGeoPoint", activity.destGeoPoint);
			activity.startActivity(localIntent);
		} else {
			localIntent = new Intent(activity.context, HotelDetailActivity.class);
			// The click position is passed unchanged to the adapter, so row n opens adapter item
			// n.
			HotelDocs localHotelDocs = (HotelDocs) activity.resultAdapter.getItem(paramAnonymousInt);
			localIntent.putExtra("hotelDocs", localHotelDocs);
			localIntent.putExtra("product", activity.currentHotelSearchCondition.filterType);
			activity.startActivity(localIntent);
		}
	}
}
