/*
 * Location listener for the home screen. Each fix first stops the locator. It then either reports
 * a failure, or stores the fix on the app and requests nearby hotels at the converted coordinates
 * with a HomeRefreshCallback built on this receiver.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/* 定位回调 */
class LocationReceiver implements BDLocationListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化定位回调
     *
     * @param activity
     *            当前Activity
     */
    LocationReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        /* 停止定位 */
        activity.cityLocator.stop();
        // A fix counts as failed if it is null, has a zero latitude or longitude, or has a null or
        // empty city name. In this receiver the wait dialog is dismissed only on this branch.
        if (null == bdLocation || 0 == bdLocation.getLatitude() || 0 == bdLocation.getLongitude() || null == bdLocation.getCity() || "".equals(bdLocation.getCity())) {
            /* 定位失败 */
            ToastUtil.showToast(activity.context, "定位失败");
            activity.dismissWaitDialog();
        } else {
            /* 记录定位信息 */
            activity.app.location = bdLocation;
            /* 百度坐标转换为谷歌坐标 */
            double[] doubles = com.android.support.jhf.helper.LocationUtils.bd09ToGcj02(bdLocation.getLatitude(), bdLocation.getLongitude());
            /* 提交附近酒店请求 */
            activity.requestNearby(new HomeRefreshCallback(this), doubles[1], doubles[0]);
        }
    }
}
