/* Stand-in for the Umeng common library: whether an app (by package name) is installed. */
package com.umeng.socom;

import android.content.Context;
import android.content.pm.PackageManager;

public class SocomUtils {

	public static boolean isAppInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
