package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.client.core.task.RequestTask;
import com.android.support.jhf.util.ThreadUtil;
import com.velralio.businesstravel.request.callback.ResponseCallback;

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
        // The request finishes off the UI thread, so label updates are posted to the UI thread.
        ThreadUtil.runOnUiThread(new HomeRefreshTask(this));
    }
}
