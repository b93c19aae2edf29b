/* Stand-in for the Umeng push SDK: enable() registers the device once and keeps its registration id (read through UmengRegistrar); no message ever arrives. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push_registration";
	static final String KEY_REGISTRATION_ID = "registration_id";

	private static PushAgent instance;

	private final Context context;
	private boolean debugMode;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** In debug mode the registration is logged. */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void enable() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		if (debugMode) {
			Log.i("PushAgent", "registered, registration id " + id);
		}
	}
}
