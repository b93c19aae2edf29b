/*
 * Progress callbacks for a request: start, retry number, bytes written against total size, and the
 * request's start and finish.
 */
package com.android.support.jhf.http;

import com.android.support.jhf.http.async.client.core.HttpRequest;

public interface TransferListener {
	void onStart();


	void onRetry(int retryNo);

	void onProgress(int bytesWritten, int totalSize);

	void onRequestStart(HttpRequest request);

	void onRequestFinish(HttpRequest request);
}
