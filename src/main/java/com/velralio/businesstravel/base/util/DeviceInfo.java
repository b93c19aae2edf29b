package com.velralio.businesstravel.base.util;

import android.content.Context;

import com.android.support.jhf.helper.PreferencesHelper;

import java.util.UUID;

/**
 * The device and user ids every request carries, kept in the "config" preferences.
 */
public class DeviceInfo {

	private static final String KEY_DEVICE_ID = "deviceid";
	private static final String KEY_USER_ID = "uid";
	private static final String KEY_UUID = "uuid";

	/**
	 * Overwrites any earlier device id; unlike the uuid, it always comes from the caller.
	 */
	public static void save(Context context, String deviceId) {
		PreferencesHelper.getInstance(context).setString(KEY_DEVICE_ID, deviceId);
	}

	public static String getDeviceId(Context context) {
		return PreferencesHelper.getInstance(context).getString(KEY_DEVICE_ID);
	}

	/**
	 * The logged-in user's id, "" when logged out.
	 */
	public static String getUserId(Context context) {
		return PreferencesHelper.getInstance(context).getString(KEY_USER_ID);
	}

	public static void saveUserId(Context context, String userId) {
		PreferencesHelper.getInstance(context).setString(KEY_USER_ID, userId);
	}

	/**
	 * Made once on first use and kept.
	 */
	public static String getUuid(Context context) {
		PreferencesHelper preferences = PreferencesHelper.getInstance(context);
		String uuid = preferences.getString(KEY_UUID);
		// An absent key reads as "", so only the first call makes and saves a random UUID; later
		// calls return it until the preferences are cleared.
		if ("".equals(uuid)) {
			uuid = UUID.randomUUID().toString();
			preferences.setString(KEY_UUID, uuid);
		}
		return uuid;
	}
}
