/*
 * Empty failure handler, so subclasses such as ErrorToastHandler override only what they need.
 */
package com.android.support.jhf.http;

import org.apache.http.Header;

public abstract class ResponseHandlerAdapter implements ResponseCallback {

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
