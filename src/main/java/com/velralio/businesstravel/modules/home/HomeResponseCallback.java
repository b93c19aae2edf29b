/*
 * EmptyResponseHandler subclass for the home screen. Its onComplete only delegates to the parent,
 * so completion handling is exactly that of EmptyResponseHandler.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.EmptyResponseHandler;

/**
 * 请求响应回调处理
 * 
 */
class HomeResponseCallback extends EmptyResponseHandler {

    final HomeActivity activity;

    HomeResponseCallback(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {

        super.onComplete(task);
    }
}
