/*
 * Runnable posted by CitySelectCallback. It starts HotelCitySelectActivity from the HomeActivity
 * with request code 0 and a bottom-to-top enter animation.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;

import com.velralio.businesstravel.R;

/**
 * 城市选择列表处理
 * 
 */
class CitySelectLaunchTask implements Runnable {

    final CitySelectCallback callback;

    CitySelectLaunchTask(CitySelectCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void run() {
        Intent i = new Intent(callback.activity.context, HotelCitySelectActivity.class);
        callback.activity.startActivityForResult(i, 0);
        // overridePendingTransition must come right after the activity is started to apply to that
        // transition.
        callback.activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
    }
}
