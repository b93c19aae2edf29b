/*
 * Click handler that asks the home activity to show its price dialog through showPriceDialog. It
 * keeps only the activity reference and takes no context.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.android.support.jhf.listener.SimpleClickListener;

/**
 * 价格选择按钮点击事件
 */
class MapClickListener extends SimpleClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化价格选择按钮点击事件
     *
     * @param activity
     *            当前Activity
     */
    MapClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        /* 弹出选择价格的对话框 */
        activity.showPriceDialog();
    }
}
