/*
 * Response callback for home loading. On completion it posts a HomeLoadUiTask through
 * ThreadUtil.post, and that task's run body is empty.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.response.ResponseCallback;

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
        ThreadUtil.post(new HomeLoadUiTask(this));
    }
}
