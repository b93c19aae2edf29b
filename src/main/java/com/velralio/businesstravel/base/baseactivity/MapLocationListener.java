package com.velralio.businesstravel.base.baseactivity;

import com.android.support.jhf.c.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Takes the first fix after "locate me"; a missing fix or a zero coordinate counts as failure.
 */
class MapLocationListener implements BDLocationListener {

	final BaseMapActivity activity;

	MapLocationListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The client is stopped first, on failure too, so only one fix is handled per locateMe.
		activity.locationHelper.stop();
		// A latitude or longitude of exactly 0.0 is taken as no fix.
		if (null == location || 0.0 == location.getLatitude() || 0.0 == location.getLongitude()) {
			ToastUtil.showToast(activity.context, "定位失败");
		} else {
			activity.showMyLocation(location);
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
