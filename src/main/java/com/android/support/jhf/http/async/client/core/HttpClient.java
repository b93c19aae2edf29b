package com.android.support.jhf.http.async.client.core;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The async client, whose requests report their start and finish to the handler's transfer
 * listener.
 */
public class HttpClient extends AsyncHttpClient {

	/**
	 * When saving, cookies are kept in the app's preferences across runs; otherwise only in memory.
	 */
	public void setSaveCookie(Context context, boolean isSaveCookie) {
		if (isSaveCookie) {
			// The store goes into the client's shared context, so every later request uses it.
			setCookieStore(new PersistentCookieStore(context));
		} else {
			// With no store in the shared context, the client's own in-memory cookie store is
			// used.
			getHttpContext().removeAttribute(ClientContext.COOKIE_STORE);
		}
	}

	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client,
			HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
			ResponseHandlerInterface responseHandler, Context context) {
		// Each request gets its own context over the shared one (cookies stay shared): requests
		// running at once would otherwise read each other's connection from it.
		return new HttpRequest(client, new BasicHttpContext(httpContext), uriRequest, responseHandler);
	}
}
