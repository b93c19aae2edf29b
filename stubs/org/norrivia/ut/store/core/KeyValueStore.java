/* Stand-in for the UT device-info library: its key-value store, over the app's preferences. */
package org.norrivia.ut.store.core;

import android.content.SharedPreferences;

public class KeyValueStore {

	private final SharedPreferences prefs;

	public KeyValueStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
