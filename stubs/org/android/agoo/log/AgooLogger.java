/* Stand-in for the Agoo push channel (Umeng push transport): its event log, written to the Android log. */
package org.android.agoo.log;

import android.content.Context;
import android.util.Log;

public class AgooLogger {

	static final String TAG = "Agoo";

	public static void logErrorCode(Context context, String errorCode) {
		Log.w(TAG, "error code " + errorCode);
	}

	public static void logInvalidMessage(Context context, String message) {
		Log.w(TAG, "invalid message " + message);
	}

	public static void logLargeBatch(Context context) {
		Log.i(TAG, "large message batch");
	}
}
