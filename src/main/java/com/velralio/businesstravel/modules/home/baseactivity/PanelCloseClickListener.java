/*
 * A tap while the keyword panel is visible only hides it. Otherwise it opens the price level
 * dialog.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

class PanelCloseClickListener implements View.OnClickListener {

	final BaseHotelResultActivity activity;

	PanelCloseClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
			activity.hideSearchView();
		} else
			activity.showPriceLevelDialog();
	}

}
