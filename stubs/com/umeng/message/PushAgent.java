/*
 * Stand-in for the Umeng push SDK: enable() registers the device once, under the device id that
 * org.norrivia.ut.device.DeviceInfoFactory gives (read back through UmengRegistrar), and starts the
 * Agoo HTTP channel, whose messages reach the handler set with setMessageHandler.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.android.agoo.message.HttpMessage;
import org.android.agoo.message.MessageHandler;
import org.json.JSONObject;
import org.norrivia.ut.device.DeviceInfoFactory;

public class PushAgent {

	static final String PREFS = "umeng_push_registration";
	static final String KEY_REGISTRATION_ID = "registration_id";

	private static PushAgent instance;

	private final Context context;
	private boolean debugMode;
	private UHandler messageHandler;
	private HttpMessage channel;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	/** One agent per application (a test's new application gets a new one). */
	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** In debug mode the registration is logged. */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setMessageHandler(UHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public UHandler getMessageHandler() {
		return messageHandler;
	}

	public void enable() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = DeviceInfoFactory.getInfo(context).getUtdid();
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		if (debugMode) {
			Log.i("PushAgent", "registered, registration id " + id);
		}
		if (channel == null) {
			channel = new HttpMessage(context, new MessageHandler() {
				@Override
				public void onHandleMessage(String message) {
					if (messageHandler != null) {
						messageHandler.handleMessage(context, new UMessage(message));
					}
				}

				@Override
				public void onHandleError(String error) {
					Log.w("PushAgent", "push channel error " + error);
				}
			});
			channel.start();
		}
	}
}
