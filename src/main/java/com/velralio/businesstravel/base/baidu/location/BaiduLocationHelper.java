package com.velralio.businesstravel.base.baidu.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps a Baidu LocationClient: set the options and the listener, then start; the listener calls
 * stop once it has the fix it needs.
 */
public class BaiduLocationHelper {

	private final LocationClient client;

	public BaiduLocationHelper(Context context) {
		// The application context is held so that the client does not keep an activity alive.
		client = new LocationClient(context.getApplicationContext());
	}

	/**
	 * @param mode        location mode
	 * @param openGps     whether GPS is used
	 * @param scanSpan    interval between fixes in ms (below 1000: one fix per start)
	 * @param needAddress whether fixes carry the address (the city)
	 * @param coorType    coordinate system of the fixes, e.g. "bd09ll"
	 * @param ignoreKillProcess whether the location service outlives stop()
	 */
	public void applyOptions(LocationClientOption.LocationMode mode, boolean openGps, int scanSpan,
			boolean needAddress, String coorType, boolean ignoreKillProcess) {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(mode);
		option.setOpenGps(openGps);
		option.setScanSpan(scanSpan);
		option.setIsNeedAddress(needAddress);
		option.setCoorType(coorType);
		option.setIgnoreKillProcess(ignoreKillProcess);
		// Every call builds a new option, so any setting not passed here falls back to the SDK
		// default.
		client.setLocOption(option);
	}

	public void setUserListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void startLocation() {
		client.start();
	}

	public void stop() {
		// Ends the lookup. With ignoreKillProcess set, the location service keeps running after
		// this call.
		client.stop();
	}
}
