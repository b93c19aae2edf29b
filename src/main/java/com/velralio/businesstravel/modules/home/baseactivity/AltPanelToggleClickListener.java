package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

/**
 * Same toggle as PanelToggleClickListener, but it opens the chain (brand) dialog instead.
 */
class AltPanelToggleClickListener implements View.OnClickListener {
	final BaseHotelResultActivity activity;

	AltPanelToggleClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
			activity.hideSearchView();
		} else
			activity.showChainDialogOrLoad();
	}
}
