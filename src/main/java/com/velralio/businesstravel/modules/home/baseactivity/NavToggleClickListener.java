package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;

/**
 * The right title label closes the search view if it is open. Otherwise it hands the current tag
 * to onTitleSelected.
 */
class NavToggleClickListener extends SimpleClickListener {
    final BaseHotelResultActivity activity2;

    NavToggleClickListener(BaseHotelResultActivity activity2) {
        this.activity2 = activity2;
    }

    @Override
    public void onViewClick(View v) {
        if (activity2.searchKeywordView.getVisibility() == View.VISIBLE) {
            activity2.hideSearchView();
        } else {
            activity2.onTitleSelected(activity2.activityTag);
        }
    }
}
