package com.android.support.jhf.cropimage.cropactivity;

import android.graphics.BitmapFactory;

/**
 * Started just before a bitmap decode on the calling thread: registers that
 * decode with the screen's observer and, after the timeout, requests its
 * cancellation (a decode that has already finished is not affected).
 */
public class DecodeTimeoutThread extends Thread {

	private static final long TIMEOUT_MS = 10000;

	private final Thread decodingThread;
	private final BitmapFactory.Options options;

	public DecodeTimeoutThread(CropImage cropImage, String name, BitmapFactory.Options options) {
		super(name);
		this.options = options;
		// The constructor must run on the decoding thread: currentThread is taken as the decoder.
		this.decodingThread = Thread.currentThread();
		// As a daemon, the timer does not keep the process alive.
		setDaemon(true);
		cropImage.observer.add(decodingThread);
		CropEventHub.getInstance().watch(decodingThread, options);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(TIMEOUT_MS);
		} catch (InterruptedException e) {
			// An interrupt ends the timer without cancelling the decode.
			return;
		}
		// This does nothing if the decode is no longer watched with these options.
		CropEventHub.getInstance().cancel(decodingThread, options);
	}
}
