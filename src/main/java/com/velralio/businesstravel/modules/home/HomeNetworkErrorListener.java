/*
 * Transfer listener whose onRequestFinish posts a HomeErrorUiTask. That task dismisses the
 * HomeActivity's wait dialog whenever a request reports that it has finished.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.TransferListenerAdapter;
import com.android.support.jhf.http.async.client.core.HttpRequest;
import com.android.support.jhf.c.ThreadUtil;

/**
 * 首页，请求结束处理
 * 
 */
class HomeNetworkErrorListener extends TransferListenerAdapter {
    final HomeActivity activity;

    HomeNetworkErrorListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onRequestFinish(HttpRequest request) {
        ThreadUtil.post(new HomeErrorUiTask(this));
    }
}
