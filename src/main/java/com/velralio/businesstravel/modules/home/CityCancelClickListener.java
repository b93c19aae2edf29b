/*
 * Cancel-button listener for the hotel city picker. A click closes the HotelCitySelectActivity
 * through closeActivity without calling selectCity.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * 城市取消按钮单击处理
 * 
 */
class CityCancelClickListener implements View.OnClickListener {

    final HotelCitySelectActivity activity;

    CityCancelClickListener(HotelCitySelectActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
