package com.velralio.businesstravel.base.baidu.map;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

/**
 * Starts the Baidu map SDK for the whole application; it must run before any map view is made.
 */
public class MapSdkInitializer {

	private final Context context;

	public MapSdkInitializer(Context context) {
		this.context = context;
	}

	public void initSdk() {
		// The application context is passed so that the SDK does not hold on to an activity.
		SDKInitializer.initialize(context.getApplicationContext());
	}
}
