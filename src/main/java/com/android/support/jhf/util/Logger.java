/*
 * Writes formatted messages to Android's log under the image loader's tag at debug, info, warn or
 * error priority. Every public method funnels into log, and a volatile flag switches logging off
 * for all threads.
 */
package com.android.support.jhf.util;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger {

	private static final String MESSAGE_FORMAT = "%1$s\n%2$s";
	private static volatile boolean disabled = false;

	private Logger() {
	}

	public static void enable() {
		disabled = false;
	}

	public static void disable() {
		disabled = true;
	}

	public static void debug(String message, Object... args) {
		log(Log.DEBUG, null, message, args);
	}

	public static void info(String message, Object... args) {
		log(Log.INFO, null, message, args);
	}

	public static void warn(String message, Object... args) {
		log(Log.WARN, null, message, args);
	}

	public static void logError(Throwable e) {
		log(Log.ERROR, e, null);
	}
	
	public static void logErrorMessage(String message, Object... args) {
		log(Log.ERROR, null, message, args);
	}

	public static void logErrorWithMessage(Throwable e, String message, Object... args) {
		log(Log.ERROR, e, message, args);
	}

	private static void log(int priority, Throwable ex, String message, Object... args) {
		if (disabled) return;
		// Formatting runs only when args are given, so a message containing a literal "%" and no
		// args is logged as is.
		if (args.length > 0) message = String.format(message, args);

		if (ex != null) {
			// With an exception and no message, the exception's own message is used;
			// MESSAGE_FORMAT then appends the stack trace after a newline.
			if (message == null) {
				message = ex.getMessage();
			}
			message = String.format(MESSAGE_FORMAT, message, Log.getStackTraceString(ex));
		}
		Log.println(priority, ImageLoader.TAG, message);
	}
}
