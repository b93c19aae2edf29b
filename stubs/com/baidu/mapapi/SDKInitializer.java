/* Stand-in for the Baidu map SDK: keeps the application context; like the real SDK, map views need it first. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The context given to initialize; throws when the SDK was not initialised. */
	public static Context getContext() {
		if (appContext == null) {
			throw new IllegalStateException("SDKInitializer.initialize must be called before the map is used");
		}
		return appContext;
	}
}
