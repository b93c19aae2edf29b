package com.android.support.jhf.http.async.client.core;

import android.os.Looper;

import com.android.support.jhf.http.ResponseCallback;
import com.android.support.jhf.http.TransferListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Base of the response handlers. Transfer events go to the transfer listener, failures to the
 * response callback; either may be unset.
 */
public abstract class RequestTask extends AsyncHttpResponseHandler {

	private TransferListener transferListener;
	private ResponseCallback responseCallback;
	private HttpResponse httpResponse;

	/**
	 * Callbacks come on the main thread, also for a handler made on a worker thread (loopj refuses
	 * those otherwise).
	 */
	public RequestTask() {
		super(Looper.getMainLooper());
	}

	public void setTransferListener(TransferListener transferListener) {
		this.transferListener = transferListener;
	}

	public TransferListener getTransferListener() {
		return transferListener;
	}

	public void setResponseCallback(ResponseCallback responseCallback) {
		this.responseCallback = responseCallback;
	}

	/**
	 * The response being handled, kept before its body is read.
	 */
	public HttpResponse getHttpResponse() {
		return httpResponse;
	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		super.onPreProcessResponse(instance, response);
		// The response is stored before the body is read, so onSuccess can pass it along. Each
		// response replaces the last, so a handler shared by overlapping requests holds only the
		// latest.
		this.httpResponse = response;
	}

	@Override
	public void onStart() {
		if (transferListener != null) {
			transferListener.onStart();
		}
	}

	@Override
	public void onRetry(int retryNo) {
		if (transferListener != null) {
			transferListener.onRetry(retryNo);
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		if (transferListener != null) {
			// The cast to int wraps sizes above Integer.MAX_VALUE bytes.
			transferListener.onProgress((int) bytesWritten, (int) totalSize);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Without a callback, failures are dropped. Success handling is left to the subclasses.
		if (responseCallback != null) {
			responseCallback.onFailure(statusCode, headers, responseBody, error);
		}
	}
}
