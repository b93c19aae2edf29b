/*
 * Handles a tap on the title bar's arrow title. It logs the tap and opens the price filter popup,
 * anchored on the title bar given at construction.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.base.view.TitleNavBarView;

// 全部酒店 点击
class TitleArrowClickListener implements View.OnClickListener {
    final BaseHotelResultActivity hotelActivity;
    final TitleNavBarView titleNavBar;

    TitleArrowClickListener(BaseHotelResultActivity hotelActivit, TitleNavBarView titleNavBarView) {
        this.hotelActivity = hotelActivit;
        this.titleNavBar = titleNavBarView;
    }

    @Override
    public void onClick(View v) {
        Logger.info("全部酒店");
        // The title bar is the anchor, so showManFangPopup centres the popup on its width.
        hotelActivity.showManFangPopup(titleNavBar);
    }
}
