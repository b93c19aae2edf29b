/*
 * Updates the prepaid hotel search screen from two message codes. Code 0 sets the header from the
 * name result or the keyword, refreshes the adapter, queues code 1, picks sort options from
 * msg.obj, and shows either the list or the empty layout. Code 1 only ends the pull-to-refresh.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class PrepaidSearchMessageHandler implements Handler.Callback {

	final PrepaidHotelSearchResultActivity activity;

	PrepaidSearchMessageHandler(PrepaidHotelSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// title starts null, so the first fallback check always passes.
			String title = null;
			if (activity.hotelNameSearchResult != null) {
				activity.hotelNameTextView.setVisibility(View.VISIBLE);
				activity.hotelNameLayout.setVisibility(View.VISIBLE);

				// The title falls back in order: business name, short name, name, hotel name, district name;
				// the first non-empty one wins.
				if (TextUtils.isEmpty(title)) {
					title = activity.hotelNameSearchResult.businessName;
				}

				if (TextUtils.isEmpty(title)) {
					title = activity.hotelNameSearchResult.shortName;
				}

				if (TextUtils.isEmpty(title)) {
					title = activity.hotelNameSearchResult.name;
				}

				if (TextUtils.isEmpty(title)) {
					title = activity.hotelNameSearchResult.hotelName;
				}

				if (TextUtils.isEmpty(title)) {
					title = activity.hotelNameSearchResult.districtsName;
				}

				activity.hotelNameTextView.setText(title);
				activity.searchTopLayout.setVisibility(View.INVISIBLE);
			} else {
				// Without a name result, a non-empty keyword becomes the header. Otherwise the
				// header is hidden and the search bar is shown.
				if (!TextUtils
						.isEmpty(activity.currentHotelSearchCondition.keyword)) {
					activity.hotelNameTextView.setVisibility(View.VISIBLE);
					activity.hotelNameLayout.setVisibility(View.VISIBLE);
					activity.hotelNameTextView
							.setText(activity.currentHotelSearchCondition.keyword);

					activity.searchTopLayout.setVisibility(View.INVISIBLE);
				} else {
					activity.hotelNameTextView.setVisibility(View.GONE);
					activity.hotelNameLayout.setVisibility(View.GONE);
					// This only matches an empty, non-null keyword; a null keyword leaves the old
					// header text unchanged.
					if ("".equals(activity.currentHotelSearchCondition.keyword)) {
						activity.hotelNameTextView
								.setText(activity.currentHotelSearchCondition.keyword);
					}
					activity.searchTopLayout.setVisibility(View.VISIBLE);
				}

			}

			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}

			// Code 1 is queued through the handler, so the refresh ends after this message is
			// finished.
			activity.handler.sendEmptyMessage(1);
			// msg.obj must be a non-null Boolean, or the cast or unboxing throws.
			boolean sortByDefault = (Boolean) msg.obj;
			if (sortByDefault) {
				// A sortType of -1 becomes 4 only on this branch, which also picks the
				// distance-aware sort options.
				if (-1 == activity.currentHotelSearchCondition.sortType) {
					activity.currentHotelSearchCondition.sortType = 4;
				}

				activity.hotelSort = activity.app.sortOptionsWithDistance;
			} else {
				activity.hotelSort = activity.app.sortOptions;
			}

			// With hotels present the list is shown; an empty list shows the no-result layout.
			if (activity.hotel.hotels.size() > 0) {
				activity.showResultList();
			} else {
				activity.showNoResultLayout();
			}
			break;

		case 1:
			activity.listView.onRefreshComplete();
			break;

		default:
			break;
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
