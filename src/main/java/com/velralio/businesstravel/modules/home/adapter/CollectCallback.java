/*
 * Handles the reply to an add-to-favourites request. Status 0 shows any server message as a toast
 * and posts a CollectSuccessAction that updates the hotel and its icon. Any other status shows a
 * failure toast.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.hotelapi.ResultStatusHandler;
import com.velralio.businesstravel.model.HotelInfo;

/**
 * 酒店收藏结果回调
 */
class CollectCallback extends ResultStatusHandler {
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
     * 初始化酒店收藏请求回调
     *
     * @param hotel
     *            当前酒店
     * @param imageView
     *            酒店收藏图标
     */
    CollectCallback(HotelDetailAdapter owner, HotelInfo hotel, ImageView imageView) {
        super();
        this.owner = owner;
        this.hotel = hotel;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(RequestTask task) {
        /* 成功 */
        if (0 == status) {
            // status and message come from ResultStatusHandler. An empty message skips only the
            // toast, not the update.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(owner.context, "添加收藏" + message);
            }
            ThreadUtil.post(new CollectSuccessAction(this));
            /* 失败 */
        } else {
            // On failure the flag and icon are left unchanged, so the icon keeps its earlier
            // state.
            ToastUtil.showToast(owner.context, "收藏失败");
        }
    }
}
