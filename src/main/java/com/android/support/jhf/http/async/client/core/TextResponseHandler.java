/*
 * Decodes the body to a String with the handler's charset and passes it, along with the stored
 * HttpResponse, to onTextSuccess.
 */
package com.android.support.jhf.http.async.client.core;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Handler that receives the body as text, decoded with its charset (UTF-8 unless given).
 */
public abstract class TextResponseHandler extends RequestTask {

	public TextResponseHandler() {
		super();
	}

	public TextResponseHandler(String charset) {
		super();
		// setCharset stores the name that getCharset later returns when onSuccess decodes the
		// body.
		setCharset(charset);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onTextSuccess(statusCode, headers,
				TextHttpResponseHandler.getResponseString(responseBody, getCharset()),
				getHttpResponse());
	}

	public abstract void onTextSuccess(int statusCode, Header[] headers, String responseBody,
			HttpResponse response);
}
