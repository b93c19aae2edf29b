package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

/**
 * Hides the panel when it is visible, and otherwise opens the sort dialog.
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
			activity.showSortDialog();
	}
}
