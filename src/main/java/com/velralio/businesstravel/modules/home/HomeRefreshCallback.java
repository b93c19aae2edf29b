/*
 * Response callback that belongs to a LocationReceiver. On completion it posts a HomeRefreshTask,
 * which makes the home screen refill its current location and search labels.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.response.ResponseCallback;

/**
 * 首页，位置刷新处理
 * 
 */
class HomeRefreshCallback implements ResponseCallback {

    final LocationReceiver owner;

    HomeRefreshCallback(LocationReceiver owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onComplete(RequestTask task) {
        ThreadUtil.post(new HomeRefreshTask(this));
    }
}
