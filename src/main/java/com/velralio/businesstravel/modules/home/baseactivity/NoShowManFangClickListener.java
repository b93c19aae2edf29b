/*
 * Handles a tap on the second choice in the popup that showManFangPopup builds. It mirrors
 * AllHotelClickListener with priceFilter 0.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

import com.android.support.jhf.popup.PopupWindowHelper;
import com.velralio.businesstravel.base.helper.SearchParamUtils;

class NoShowManFangClickListener implements View.OnClickListener {
    final BaseHotelResultActivity hotelActivity;
    final PopupWindowHelper popupWindow;

    NoShowManFangClickListener(BaseHotelResultActivity activity, PopupWindowHelper aWindow) {
        hotelActivity = activity;
        popupWindow = aWindow;
    }

    @Override
    public void onClick(View v) {
        // 0 is saved to both the query and preferences; onNewIntent reads the stored value back.
        hotelActivity.currentHotelSearchCondition.priceFilter = 0;
        SearchParamUtils.savePriceFilter(hotelActivity.context, 0);
        hotelActivity.initTitleBar();
        popupWindow.close();
        hotelActivity.requestHotels(false);
    }
}
