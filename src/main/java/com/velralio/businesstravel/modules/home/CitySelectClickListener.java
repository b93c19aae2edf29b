/*
 * On click, starts HotelLocationSelectActivity for a result, passes the department from the app's
 * shared query as the "city" extra, and plays a bottom-to-top enter animation.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;
import com.velralio.businesstravel.R;

/**
 * 选择城市按钮点击事件
 */
class CitySelectClickListener extends SimpleClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化选择城市按钮点击事件
     *
     * @param activity
     *            当前Activity
     */
    CitySelectClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        /* 打开选择城市界面 */
        Intent intent = new Intent(activity.context, HotelLocationSelectActivity.class);
        intent.putExtra("city", activity.app.query.department);
        // Request code 2 identifies this launch when the chosen city comes back through the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 2);
        // The animation override has to follow the start call so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
    }
}
