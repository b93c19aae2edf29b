/*
 * Response callback that opens the hotel result screen, searched around the app's stored location,
 * once a request completes. It reaches the home activity through the owning HomeLocationListener's
 * activity field and sends the same extras as the location branch of CurrentCitySearchListener.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;

import com.android.support.jhf.helper.LocationUtils;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.response.ResponseCallback;

/**
 * 当前位置酒店搜索
 */
class CurrentLocationSearchListener implements ResponseCallback {
    /**
     * 所属定位回调
     */
    final HomeLocationListener activity;

    /**
     * 初始化当前位置酒店搜索
     *
     * @param activity
     *            所属定位回调
     */
    CurrentLocationSearchListener(HomeLocationListener activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {
        /* 百度坐标转换为谷歌坐标 */
        double[] doubles = LocationUtils.bd09ToGcj02(activity.activity.app.location.getLatitude(), activity.activity.app.location.getLongitude());
        /* 打开酒店结果页 */
        Intent intent = new Intent(activity.activity.context, HotelSearchResultActivity.class);
        intent.putExtra("sort", activity.activity.app.sortOptionsWithDistance);
        intent.putExtra("sorts", "4");
        intent.putExtra("PoiName", "当前位置");
        intent.putExtra("googlelat", doubles[1]);
        intent.putExtra("googlelng", doubles[0]);
        intent.putExtra("LocationCity", activity.activity.app.department);
        activity.activity.startActivity(intent);
    }
}
