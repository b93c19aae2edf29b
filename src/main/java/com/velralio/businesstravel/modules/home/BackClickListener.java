/*
 * Click handler that calls the home activity's openHotelCollect on a primary click and does
 * nothing on a secondary click. The context goes to the ContextClickListener base class, and the
 * activity is kept for the callback.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

/**
 * 打开酒店收藏的点击事件
 */
class BackClickListener extends ContextClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化点击事件
     *
     * @param activity
     *            当前Activity
     * @param context
     *            上下文
     */
    BackClickListener(HomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onClickPrimary(View view) {
        activity.openHotelCollect();
    }

    @Override
    public void onClickSecondary(View view) {
    }
}
