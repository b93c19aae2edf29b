/*
 * Wraps one SharedPreferences file named "config" as a process-wide singleton, created under
 * double-checked locking on the class. The constructor keeps the context and opens the file
 * together with a single Editor that every setter and removeKey reuse, committing synchronously.
 * Getters read straight from the preferences and fall back to fixed defaults when a key is absent.
 */
package com.android.support.jhf.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 单例封装SharedPreference
 * 
 * Usage: PreferencesHelper preferences = PreferencesHelper.getInstance(this);
 * preferences.setInt("haha_int", 999) ； 
 * preferences.getInt("haha_int")
 */
public class PreferencesHelper {

	public static final String PREFS_NAME = "config";

	/**
	 * volatile lets the double-checked locking publish a fully built instance to other threads.
	 */
	private static volatile PreferencesHelper instance = null;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * The context from the first getInstance call is held for the life of the process; contexts
	 * passed in later calls are ignored.
	 */
	private Context context;

	public static PreferencesHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (PreferencesHelper.class) {
				if (instance == null) {
					instance = new PreferencesHelper(context);
				}
			}
		}
		return instance;
	}

	private PreferencesHelper(Context context) {
		this.context = context;
		initPreferences();
	}

	/**
	 * 初始化配置文件
	 */
	public void initPreferences() {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * 存值
	 */
	public void setBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		// commit writes on the calling thread and returns whether it succeeded, a result dropped
		// here.
		editor.commit();
	}

	public void setFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void setLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 取值
	 */
	public boolean getBoolean(String key) {
		// A missing key reads as false, 0 or "" from these getters; getIntOrDefault lets a caller
		// tell a stored 0 apart by passing another default.
		return preferences.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return preferences.getFloat(key, 0);
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public int getIntOrDefault(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public long getLong(String key) {
		return preferences.getLong(key, 0);
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void removeKey(String key) {
		editor.remove(key);
		editor.commit();
	}
}
