/*
 * Click handler that hands every click to the home activity's openCitySelect, keeping only the
 * activity reference it was built with.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;

/**
 * 选择城市按钮点击事件
 */
class SearchClickListener extends SimpleClickListener {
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
    SearchClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        /* 选择城市 */
        activity.openCitySelect();
    }
}
