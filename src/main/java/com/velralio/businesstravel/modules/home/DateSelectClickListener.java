/*
 * On click, starts HotelDestineDateActivity for a result, passes the query's current check-in date
 * as the "select" extra, and then applies the bottom-to-top enter animation.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;
import com.velralio.businesstravel.R;

/**
 * 选择日期按钮点击事件
 */
class DateSelectClickListener extends SimpleClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化选择日期按钮点击事件
     *
     * @param activity
     *            当前Activity
     */
    DateSelectClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        /* 打开选择日期界面 */
        Intent intent = new Intent(activity.context, HotelDestineDateActivity.class);
        intent.putExtra("select", activity.app.query.checkInDate);
        // Request code 3 separates this date pick from the city pick, which uses 2, when results
        // return to the activity.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
    }
}
