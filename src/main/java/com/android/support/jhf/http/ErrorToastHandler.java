/*
 * Default failure callback. While the request's context is still an Activity, it turns the error
 * into a message through ErrorMessages and shows it as a toast.
 */
package com.android.support.jhf.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.apache.http.Header;

import com.android.support.jhf.c.ToastUtil;

public class ErrorToastHandler extends ResponseHandlerAdapter {

	/**
	 * Held weakly so a finished Activity can be collected. Once it is, get() returns null,
	 * instanceof fails, and nothing is shown.
	 */
	private WeakReference<Context> contextRef;

	public ErrorToastHandler(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);

		if (contextRef.get() instanceof Activity) {
			
			StringBuffer bufferError = new StringBuffer();
			
			ErrorMessages.appendErrorMessage(bufferError, error);
			
			if(!TextUtils.isEmpty(bufferError.toString())){
				ToastUtil.showToast(contextRef.get(), bufferError.toString());
			}
		}
	}
}
