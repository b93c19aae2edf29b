/*
 * Queues runnables on the main thread through one static Handler bound to the main Looper, from
 * any thread.
 */
package com.android.support.jhf.c;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private ThreadUtil(){
		
	}
	public static void post(Runnable runnable){
		mainHandler.post(runnable);
	}
}
