/*
 * Runs a hotel-name search from a clicked view whose tag holds the keyword. It closes the keyword
 * panel, resets sorting and hands off to applyHotelNameSearch.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

class FilterTagClickListener implements View.OnClickListener {

	final BaseHotelResultActivity activity;

	FilterTagClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The previous search result is cleared first, so applyHotelNameSearch receives null here.
		// The tag must be a String, or the cast throws.
		activity.hotelNameSearchResult = null;
		String keyword = (String) v.getTag();
		activity.currentHotelSearchCondition.hotelName = keyword;
		activity.searchKeywordView.setVisibility(View.GONE);
		if (activity.searchToggleView != null)
			activity.searchToggleView.setVisibility(View.VISIBLE);
		activity.currentHotelSearchCondition.sortType = -1;
		activity.applyHotelNameSearch(false, activity.hotelNameSearchResult);

	}

}
