/*
 * Response callback that, when a request completes, posts a CitySelectLaunchTask through
 * ThreadUtil.post. That task makes the HomeActivity held here open the hotel city picker.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.response.ResponseCallback;

/**
 * 城市选择列表处理
 * 
 */
class CitySelectCallback implements ResponseCallback {

    final HomeActivity activity;

    CitySelectCallback(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {
        ThreadUtil.post(new CitySelectLaunchTask(this));
    }
}
