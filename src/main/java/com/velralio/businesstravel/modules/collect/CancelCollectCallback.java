/*
 * Handles the reply to a delete-collection request for one list position. On success it may toast
 * the server message and then posts removal of that row; otherwise it toasts a failure.
 */
package com.velralio.businesstravel.modules.collect;

import android.text.TextUtils;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.hotelapi.StatusMessageHandler;

class CancelCollectCallback extends StatusMessageHandler {
    final HotelCollectActivity activity;
    final int position;

    CancelCollectCallback(HotelCollectActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete(RequestTask requestTask) {
        // status and message come from StatusMessageHandler. Only 0 is treated as success.
        if (status == 0) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(activity.context, "取消收藏" + message);
            }
            // The row is removed later by a RemoveItemRunnable handed to ThreadUtil.post, not
            // directly here.
            ThreadUtil.post(new RemoveItemRunnable(CancelCollectCallback.this));
        } else {
            ToastUtil.showToast(activity.context, "取消收藏失败");
        }
    }
}
