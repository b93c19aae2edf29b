/*
 * Implements every TransferListener callback as a no-op, so a listener such as
 * LoadingDialogListener overrides only the ones it uses.
 */
package com.android.support.jhf.http;

import com.android.support.jhf.http.async.client.core.HttpRequest;

public abstract class TransferListenerAdapter implements TransferListener {

	@Override
	public void onStart() {

	}

	@Override
	public void onRetry(int retryNo) {

	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {

	}

	@Override
	public void onRequestStart(HttpRequest request) {

	}

	@Override
	public void onRequestFinish(HttpRequest request) {

	}
}
