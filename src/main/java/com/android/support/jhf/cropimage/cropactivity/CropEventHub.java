package com.android.support.jhf.cropimage.cropactivity;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Keeps the bitmap decodes that are running, per thread, so that they can be
 * cancelled: when a decode takes too long, or when the screen that observes
 * them goes away.
 */
public class CropEventHub {

	private static CropEventHub instance;

	/**
	 * Weak keys let threads that have ended drop out of the map without an explicit remove.
	 */
	private final WeakHashMap<Thread, BitmapFactory.Options> decodes = new WeakHashMap<Thread, BitmapFactory.Options>();

	public static synchronized CropEventHub getInstance() {
		if (instance == null) {
			instance = new CropEventHub();
		}
		return instance;
	}

	/** Remembers the decode running on the thread with these options. */
	synchronized void watch(Thread thread, BitmapFactory.Options options) {
		decodes.put(thread, options);
	}

	/** Cancels the decode the thread runs with these options, if it is still watched. */
	synchronized void cancel(Thread thread, BitmapFactory.Options options) {
		// Identity check: a thread that has since started a decode with other options keeps it
		// running.
		if (decodes.get(thread) == options) {
			decodes.remove(thread);
			options.requestCancelDecode();
		}
	}

	/** The observer goes away: cancels every decode its threads still run. */
	public synchronized void unregister(CropObserver observer) {
		// takeThreads empties the observer, so a second unregister cancels nothing.
		for (Thread thread : observer.takeThreads()) {
			BitmapFactory.Options options = decodes.remove(thread);
			if (options != null) {
				options.requestCancelDecode();
			}
		}
	}

	/**
	 * The threads that decode bitmaps for one screen.
	 */
	public static class CropObserver {

		private final ArrayList<Thread> threads = new ArrayList<Thread>();

		synchronized void add(Thread thread) {
			// A thread added twice is kept once.
			if (!threads.contains(thread)) {
				threads.add(thread);
			}
		}

		synchronized ArrayList<Thread> takeThreads() {
			ArrayList<Thread> taken = new ArrayList<Thread>(threads);
			threads.clear();
			return taken;
		}
	}
}
