/*
 * Runnable posted by UncollectCallback after a successful removal. It sets the hotel's collect
 * flag to "0" and restores the default icon, undoing what CollectSuccessAction sets.
 */
package com.velralio.businesstravel.modules.home.adapter;

import com.velralio.businesstravel.R;

/**
 * 取消收藏成功后动作
 */
class UncollectSuccessAction implements Runnable {
    final UncollectCallback callback;

    /**
     * 初始化取消收藏成功后动作
     *
     * @param callback
     *            取消收藏回调
     */
    UncollectSuccessAction(UncollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        /* 更改酒店收藏状态 */
        callback.hotel.collect = "0";
        /* 更改酒店收藏图标 */
        callback.imageView.setImageResource(R.drawable.ic_hotel_collect_defatul);
    }
}
