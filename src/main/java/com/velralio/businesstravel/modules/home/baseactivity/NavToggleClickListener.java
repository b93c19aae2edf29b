/*
 * Handles taps on the title bar's right button. An open keyword view is closed with
 * hideSearchView; otherwise the current activityTag goes to onTitleSelected for the subclass to
 * handle.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;

class NavToggleClickListener extends SimpleClickListener {
    final BaseHotelResultActivity activity;

    NavToggleClickListener(BaseHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
            activity.hideSearchView();
        } else {
            activity.onTitleSelected(activity.activityTag);
        }
    }
}
