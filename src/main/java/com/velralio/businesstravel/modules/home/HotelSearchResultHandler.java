/*
 * Handler callback that drives the hotel search result list after a search. Message 0 sets the
 * header from the hotel name result or the search condition, refreshes the adapter, picks the sort
 * options from the Boolean in obj, and shows either the list or the no-result layout. It also
 * queues message 1, which ends the pull-to-refresh animation.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class HotelSearchResultHandler implements Handler.Callback {

	final HotelSearchResultActivity activity;

	HotelSearchResultHandler(HotelSearchResultActivity a) {
		activity = a;
	}

	@Override
	public boolean handleMessage(Message paramAnonymousMessage) {
		switch (paramAnonymousMessage.what) {
		default:
			break;
		case 1:
			activity.resultListView.onRefreshComplete();
			break;
		case 0:
			if (activity.hotelNameSearchResult != null) {
				activity.hotelNameTextView.setVisibility(View.VISIBLE);
				activity.hotelNameLayout.setVisibility(View.VISIBLE);
				// Use the first non-empty name of the search result
				String resultName = activity.hotelNameSearchResult.name;
				if (TextUtils.isEmpty(resultName))
					resultName = activity.hotelNameSearchResult.shortName;

				if (TextUtils.isEmpty(resultName))
					resultName = activity.hotelNameSearchResult.districtsName;

				if (TextUtils.isEmpty(resultName))
					resultName = activity.hotelNameSearchResult.businessName;

				if (TextUtils.isEmpty(resultName))
					resultName = activity.hotelNameSearchResult.hotelName;

				activity.hotelNameTextView.setText(resultName);
				activity.searchTopLayout.setVisibility(View.INVISIBLE);
			} else if (!TextUtils.isEmpty(activity.currentHotelSearchCondition.hotelName)) {
				activity.hotelNameTextView.setVisibility(View.VISIBLE);
				activity.hotelNameLayout.setVisibility(View.VISIBLE);
				activity.hotelNameTextView.setText(activity.currentHotelSearchCondition.hotelName);
				activity.searchTopLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.hotelNameTextView.setVisibility(View.GONE);
				activity.hotelNameLayout.setVisibility(View.GONE);
				// Only an exactly empty condition name is written into the text view; a null name
				// leaves the previous text in place.
				if ("".equals(activity.currentHotelSearchCondition.hotelName)) {
					activity.hotelNameTextView.setText(activity.currentHotelSearchCondition.hotelName);
				}
				activity.searchTopLayout.setVisibility(View.VISIBLE);
			}
			if (activity.resultAdapter != null) {
				activity.resultAdapter.notifyDataSetChanged();
			}
			// Message 1 is queued through the activity's handler, so the refresh indicator
			// completes only after this update has run.
			activity.handler.sendEmptyMessage(1);
			// For message 0, obj must be a Boolean; true means distance sorting, where an unset
			// sort type of -1 becomes 4 because the char '\004' widens to 4.
			if (((Boolean) paramAnonymousMessage.obj).booleanValue()) {
				if (-1 == activity.currentHotelSearchCondition.sortType.intValue()) {
					activity.currentHotelSearchCondition.sortType = Integer.valueOf('\004');
				}
				activity.hotelSort = activity.app.sortOptionsWithDistance;
			} else {
				activity.hotelSort = activity.app.sortOptions;
			}
			// With results present the list is shown, with none the no-result layout.
			if (activity.hotel.hotels.size() > 0) {
				activity.showResultList();
			} else {
				activity.showNoResultLayout();
			}
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
}
