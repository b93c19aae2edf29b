/*
 * Receives a failed request's status, headers, body and error; no success callback is declared.
 */
package com.android.support.jhf.http;

import org.apache.http.Header;

public interface ResponseCallback {
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error);
}
