/*
 * Passes the raw body bytes on to subclasses along with the HttpResponse that RequestTask stored
 * in onPreProcessResponse.
 */
package com.android.support.jhf.http.async.client.core;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Handler that receives the body as raw bytes.
 */
public abstract class BinaryResponseHandler extends RequestTask {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(statusCode, headers, responseBody, getHttpResponse());
	}

	/**
	 * Subclasses implement this instead of the three-argument onSuccess.
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody,
			HttpResponse response);
}
