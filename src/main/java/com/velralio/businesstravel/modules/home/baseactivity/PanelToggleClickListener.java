package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

/**
 * Hides the panel when it is visible, and otherwise opens it through showSearchView.
 */
class PanelToggleClickListener implements View.OnClickListener {
	final BaseHotelResultActivity activity;

	PanelToggleClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
			activity.hideSearchView();
		} else
			BaseHotelResultActivity.showSearchView(activity);
	}
}
