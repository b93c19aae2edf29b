/*
 * Handles one location fix for the home screen. It stops the locator first. It then either reports
 * failure or stores the fix on the app and requests nearby results with converted coordinates
 * through CurrentLocationSearchListener.
 */
package com.velralio.businesstravel.modules.home;

import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.helper.LocationUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class HomeLocationListener implements BDLocationListener {

	final HomeActivity activity;
	
	HomeLocationListener(HomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceivePoi(BDLocation location) {
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.nearbyLocator.stop();

		// A fix counts as failed when it is null, has a latitude or longitude of exactly 0.0, or
		// has no city. The wait dialog is dismissed here because no request follows.
		if (null == location || 0.0 == location.getLatitude()
				|| 0.0 == location.getLongitude()
				|| TextUtils.isEmpty(location.getCity())) {
			ToastUtil.showToast(activity.context, "定位失败");
			activity.dismissWaitDialog();
		} else {
			activity.app.location = location;

			// The converted array holds longitude at 0 and latitude at 1, and is passed in
			// reverse order below.
			double[] coordinates = LocationUtils
					.bd09ToGcj02(location.getLatitude(),
							location.getLongitude());
			activity.requestNearby(new CurrentLocationSearchListener(this), coordinates[1], coordinates[0]);
		}
	}
}
