/*
 * Handles a tap on a keyword search result. It stores the picked item on the activity, starts a
 * fresh search from it, then hides the keyword view and shows the toggle view if there is one.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.widget.AdapterView;

class HotelNameItemClickListener implements AdapterView.OnItemClickListener {
    final BaseHotelResultActivity activity;

    HotelNameItemClickListener(BaseHotelResultActivity hotelActivity) {
        super();
        this.activity = hotelActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int item, long id) {
        // The item is kept in hotelNameSearchResult, which onSaveInstanceState also saves.
        activity.hotelNameSearchResult = activity.searchKeywordView.getResult(item);

        // 进行请求
        activity.applyHotelNameSearch(false,activity.hotelNameSearchResult);
        // The view is hidden directly, without the fade that hideSearchView uses.
        activity.searchKeywordView.setVisibility(View.GONE);
        if( activity.searchToggleView != null)
            activity.searchToggleView.setVisibility( View.VISIBLE);
    }
}
