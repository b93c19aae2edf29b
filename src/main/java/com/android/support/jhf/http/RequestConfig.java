/*
 * Base for request descriptions that keeps the context weakly and holds request and response
 * charsets, both UTF-8 until set. Subclasses still supply every RequestData method, including
 * getCharset, which is separate from these fields.
 */
package com.android.support.jhf.http;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class RequestConfig implements RequestData {

	private String requestCharset = "UTF-8";
	private String responseCharset = "UTF-8";
	protected WeakReference<Context> contextRef;

	public RequestConfig(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}

	public void setRequestCharset(String charset) {
		this.requestCharset = charset;
	}

	public void setResponseCharset(String charset) {
		this.responseCharset = charset;
	}

	public String getRequestCharset() {
		return requestCharset;
	}

	public String getResponseCharset() {
		return responseCharset;
	}

}
