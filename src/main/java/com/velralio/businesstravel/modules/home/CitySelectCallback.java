package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.client.core.task.RequestTask;
import com.android.support.jhf.util.ThreadUtil;
import com.velralio.businesstravel.request.callback.ResponseCallback;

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
        // Activity launches must run on the UI thread, so the city picker is started there.
        ThreadUtil.runOnUiThread(new CitySelectLaunchTask(this));
    }
}
