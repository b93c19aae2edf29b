/*
 * Click handler whose primary click calls the home activity's startNearbyLocation to run location
 * again, and whose secondary click does nothing. The context is passed up to ContextClickListener.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

/**
 * 重新定位的点击事件
 */
class CloseClickListener extends ContextClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化重新定位的点击事件
     *
     * @param activity
     *            当前Activity
     * @param context
     *            上下文
     */
    CloseClickListener(HomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onClickPrimary(View view) {
        /* 重新定位 */
        activity.startNearbyLocation();
    }

    @Override
    public void onClickSecondary(View view) {
    }
}
