/*
 * City-detail handler for the home screen. On completion it stores the parsed cityDetail as the
 * app's department and forwards the task to an optional callback. It then posts HomeDataUiTask to
 * dismiss the wait dialog.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.response.ResponseCallback;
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
        // The task is cast back to CityDetailHandler to read cityDetail. Because this assignment
        // comes first, the callback already sees the new department.
        activity.app.department = ((CityDetailHandler) task).cityDetail;
        if (callback != null) {
            callback.onComplete(task);
        }
        ThreadUtil.post(new HomeDataUiTask(this));
    }
}
