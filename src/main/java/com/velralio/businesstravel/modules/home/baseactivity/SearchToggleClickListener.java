/*
 * Handles taps on the title bar's left button. An open keyword view is closed first; otherwise
 * activityTag goes to onActivityTagSelected.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
    final BaseHotelResultActivity activity;

    SearchToggleClickListener(BaseHotelResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
            activity.hideSearchView();
        } else {
            activity.onActivityTagSelected(activity.activityTag);
        }
    }
}
