/*
 * Click handler that calls the home activity's openOrders on a primary click and ignores secondary
 * clicks. The context is passed up to ContextClickListener.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

/**
 * 订单按钮点击事件
 */
class NearbyClickListener extends ContextClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化订单按钮点击事件
     *
     * @param activity
     *            当前Activity
     * @param context
     *            上下文
     */
    NearbyClickListener(HomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onClickPrimary(View view) {
        activity.openOrders();
    }

    @Override
    public void onClickSecondary(View view) {
    }
}
