/*
 * Describes one request for the managers. GET uses the URL, headers and params; POST sends params
 * when non-null, else the entity, in the given charset.
 */
package com.android.support.jhf.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public interface RequestData {

	public Context getContext();

	public String getUrl();

	public Header[] getHeaders();

	public RequestParams getParams();

	public HttpEntity getEntity();

	public String getCharset();



}
