/*
 * CityResultHandler subclass for the home screen whose onComplete is empty, so a completed
 * city-result request leaves the HomeActivity unchanged.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.city.CityResultHandler;

/**
 * 首页，请求处理
 * 
 */
class HomeRequestCallback extends CityResultHandler {

    final HomeActivity activity;

    HomeRequestCallback(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {
    }
}
