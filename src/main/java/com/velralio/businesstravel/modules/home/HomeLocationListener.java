package com.velralio.businesstravel.modules.home;

import android.text.TextUtils;

import com.android.support.jhf.common.ToastUtil;
import com.android.support.jhf.util.CoordinateUtil;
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
		// Stops after the first fix, so each request gets one result.
		activity.nearbyLocator.stop();

		// A zero latitude or longitude, or no city, counts as a failed fix.
		if (null == location || 0.0 == location.getLatitude()
				|| 0.0 == location.getLongitude()
				|| TextUtils.isEmpty(location.getCity())) {
			ToastUtil.show(activity.context, "定位失败");
			activity.dismissWaitDialog();
		} else {
			activity.app.currentLocation = location;

			// The converted array is read as latitude at 0 and longitude at 1, and passed in
			// reverse order below.
			double[] coordinates = CoordinateUtil
					.convert(location.getLatitude(),
							location.getLongitude());
			activity.requestNearby(new CurrentLocationSearchListener(this), coordinates[1], coordinates[0]);
		}
	}
}
