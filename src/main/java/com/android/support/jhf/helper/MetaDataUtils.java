/*
 * Reads one string from the application's manifest meta-data. It returns null for a null context
 * or key, an unknown package, absent meta-data or an absent key.
 */
package com.android.support.jhf.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {
	public static String getMetaDataString(Context context, String key) {
		if (context == null || key == null) {
			return null;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = (applicationInfo != null) ? applicationInfo.metaData : null;
			if (bundle != null) {
				// Bundle.getString also returns null when the key holds a value that is not a
				// String.
				return bundle.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}

		return null;
	}
}
