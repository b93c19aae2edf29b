/*
 * Runnable posted by CollectCallback after a successful add. It sets the hotel's collect flag to
 * "1" and switches the icon to the selected drawable, so the model and the view agree.
 */
package com.velralio.businesstravel.modules.home.adapter;

import com.velralio.businesstravel.R;

/**
 * 收藏成功后动作
 */
class CollectSuccessAction implements Runnable {
    final CollectCallback callback;

    /**
     * 初始化收藏成功后动作
     *
     * @param callback
     *            收藏回调
     */
    CollectSuccessAction(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        /* 更改酒店收藏状态 */
        callback.hotel.collect = "1";
        /* 更改酒店收藏图标 */
        callback.imageView.setImageResource(R.drawable.ic_hotel_collect_select);
    }
}
