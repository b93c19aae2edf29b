/*
 * Wraps a loopj request so that its start and finish hooks, which run on the pool thread, notify
 * the transfer listener of a RequestTask handler. Handlers of other types get no such calls. The
 * listener is looked up again at each hook, so one set after the request is created is still used.
 */
package com.android.support.jhf.http.async.client.core;

import com.android.support.jhf.http.TransferListener;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * One running request. Runs on the client's pool thread; it tells the handler's transfer listener
 * when it starts and when it is finished.
 */
public class HttpRequest extends AsyncHttpRequest {

	private final ResponseHandlerInterface responseHandler;

	public HttpRequest(AbstractHttpClient client, HttpContext context,
			HttpUriRequest request, ResponseHandlerInterface responseHandler) {
		super(client, context, request, responseHandler);
		// A reference to the handler is kept so the transfer listener can be read from it at start
		// and at finish.
		this.responseHandler = responseHandler;
	}

	@Override
	public void onPreProcessRequest(AsyncHttpRequest request) {
		// The super call comes first, so the library's own processing runs before the listener is
		// told.
		super.onPreProcessRequest(request);
		TransferListener listener = getTransferListener();
		if (listener != null) {
			listener.onRequestStart(this);
		}
	}

	@Override
	public void onPostProcessRequest(AsyncHttpRequest request) {
		super.onPostProcessRequest(request);
		TransferListener listener = getTransferListener();
		if (listener != null) {
			listener.onRequestFinish(this);
		}
	}

	private TransferListener getTransferListener() {
		// A handler that is not a RequestTask has no transfer listener; returning null skips the
		// notification.
		if (responseHandler instanceof RequestTask) {
			return ((RequestTask) responseHandler).getTransferListener();
		}
		return null;
	}
}
