/*
 * Handles the reply to a remove-from-favourites request in the same way CollectCallback handles an
 * add. Status 0 shows any message as a toast and posts an UncollectSuccessAction that resets the
 * hotel's flag and icon. Any other status only shows a failure toast.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.hotelapi.StatusMessageHandler;
import com.velralio.businesstravel.model.HotelInfo;

/**
 * 取消酒店收藏结果回调
 */
class UncollectCallback extends StatusMessageHandler {
    /**
     * 当前Adapter
     */
    final HotelDetailAdapter owner;
    /**
     * 当前酒店
     */
    final HotelInfo hotel;

    /**
     * 酒店收藏图标
     */
    final ImageView imageView;

    /**
     * 初始化取消酒店收藏回调
     *
     * @param hotel
     *            当前酒店
     * @param imageView
     *            酒店收藏图标
     */
    UncollectCallback(HotelDetailAdapter owner, HotelInfo hotel, ImageView imageView) {
        super();
        this.owner = owner;
        this.hotel = hotel;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(RequestTask task) {
        /* 成功 */
        if (0 == status) {
            // status and message come from StatusMessageHandler. A blank message skips only the
            // toast, not the update.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(owner.context, "取消收藏" + message);
            }
            ThreadUtil.post(new UncollectSuccessAction(this));
            /* 失败 */
        } else {
            // On failure the flag and icon are left unchanged.
            ToastUtil.showToast(owner.context, "取消收藏失败");
        }
    }
}
