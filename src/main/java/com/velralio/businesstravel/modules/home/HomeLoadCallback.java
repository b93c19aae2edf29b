package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.client.core.task.RequestTask;
import com.android.support.jhf.util.ThreadUtil;
import com.velralio.businesstravel.request.callback.ResponseCallback;

/**
 * 首页加载数据处理
 * 
 */
class HomeLoadCallback implements ResponseCallback {

    final HomeActivity activity;

    HomeLoadCallback(HomeActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {
        // Posts to the UI thread; the posted task does nothing.
        ThreadUtil.runOnUiThread(new HomeLoadUiTask(this));
    }
}
