/* Stand-in for the Agoo push channel (Umeng push transport): its error log, written to the Android log. */
package org.android.agoo.log;

import android.util.Log;

public class ErrorLogger {

	public static void warn(String tag, String message, Throwable error) {
		Log.w(tag, message, error);
	}

	public static void error(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}
}
