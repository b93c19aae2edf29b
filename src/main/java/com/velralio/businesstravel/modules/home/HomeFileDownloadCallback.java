/*
 * Hot-city handler for the home screen. On completion it installs the parsed cityData on the app,
 * writes the handler's rawResponse to the file at filePath, and then calls the optional callback.
 */
package com.velralio.businesstravel.modules.home;

import java.io.File;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.io.FileUtil;
import com.velralio.businesstravel.api.response.ResponseCallback;
import com.velralio.businesstravel.city.HotCityHandler;

/**
 * 首页，城市数据请求并保存到文件
 * 
 */
class HomeFileDownloadCallback extends HotCityHandler {

    final HomeActivity activity;
    final String filePath;
    final ResponseCallback callback;

    HomeFileDownloadCallback(HomeActivity activity, String filePath, ResponseCallback callback) {
        super();

        this.activity = activity;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onComplete(RequestTask task) {
        // The task is cast back to HotCityHandler to read both the parsed cityData and the
        // rawResponse.
        activity.app.cityData = ((HotCityHandler) task).cityData;
        FileUtil.writeToFile(((HotCityHandler) task).rawResponse, new File(filePath));
        // The callback runs last, after both the in-memory city data and the file have been
        // updated.
        if (callback != null) {
            callback.onComplete(task);
        }
    }
}
