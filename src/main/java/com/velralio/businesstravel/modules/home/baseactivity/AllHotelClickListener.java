/*
 * Handles a tap on the first choice in the popup that showManFangPopup builds, setting priceFilter
 * to 1 on the current query and in stored preferences.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

import com.android.support.jhf.popup.PopupWindowHelper;
import com.velralio.businesstravel.base.helper.SearchParamUtils;

class AllHotelClickListener implements View.OnClickListener {
    final BaseHotelResultActivity hotelActivity;
    final PopupWindowHelper popupWindow;

    AllHotelClickListener(BaseHotelResultActivity activity, PopupWindowHelper aWindow) {
        hotelActivity = activity;
        popupWindow = aWindow;
    }

    @Override
    public void onClick(View v) {
        // The query and the stored preference get the same value, so a later onNewIntent reads 1
        // back.
        hotelActivity.currentHotelSearchCondition.priceFilter = 1;
        SearchParamUtils.savePriceFilter(hotelActivity.context, 1);
        // initTitleBar picks its title from priceFilter, so it must run after the assignment
        // above. The popup is then closed and page 1 reloaded.
        hotelActivity.initTitleBar();
        popupWindow.close();
        hotelActivity.requestHotels(false); 
    }
}
