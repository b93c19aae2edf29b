package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.client.core.task.RequestTask;
import com.android.support.jhf.util.ThreadUtil;
import com.velralio.businesstravel.request.callback.ResponseCallback;
import com.velralio.businesstravel.city.CityDetailHandler;

/**
 * 首页，请求数据处理
 * 
 */
class HomeDataCallback extends CityDetailHandler {
    final HomeActivity activity;
    final ResponseCallback callback;

    HomeDataCallback(HomeActivity activity, ResponseCallback callback) {
        super();

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(RequestTask task) {
        // City detail is stored before the chained callback runs, so the callback can read it.
        activity.app.cityDetail = ((CityDetailHandler) task).cityDetail;
        if (callback != null) {
            callback.onComplete(task);
        }
        // The wait dialog is closed on the UI thread after the chained callback has returned.
        ThreadUtil.runOnUiThread(new HomeDataUiTask(this));
    }
}
