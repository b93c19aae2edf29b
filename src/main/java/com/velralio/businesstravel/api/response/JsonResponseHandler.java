/*
 * Works like BaseJsonResponseHandler but without checking the "result" field: any text that parses
 * as a JSON object reaches onSuccess, followed by onComplete. An error reported by the server
 * inside valid JSON must therefore be detected by the subclass.
 */
package com.velralio.businesstravel.api.response;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.http.async.client.core.TextResponseHandler;
import com.android.support.debug.log.Logger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends TextResponseHandler {

	public JsonResponseHandler() {
		super();
	}

	public JsonResponseHandler(String charset) {
		super(charset);
	}

	@Override
	public void onTextSuccess(int statusCode, Header[] headers, String responseBody, HttpResponse response) {
		Logger.info(responseBody);

		JSONObject jsonObject = parseJson(responseBody);

		if (null == jsonObject) {
			// Text that is not a JSON object, an empty body included, fails here with an empty
			// byte array as the body.
			onFailure(statusCode, headers, new byte[0], new HttpResponseException(statusCode, "服务器返回数据错误"));
		} else {
			try {
				onSuccess(statusCode, headers, jsonObject);
				// Runs only if onSuccess did not throw.
				onComplete(this);
			} catch (Throwable t) {
			    t.printStackTrace();
				// An exception from onSuccess gets the same message as unparseable data, so a
				// caller cannot tell the two apart by the message.
				onFailure(statusCode, headers, new byte[0], new HttpResponseException(statusCode, "服务器返回数据错误"));
			}
		}
	}

	private JSONObject parseJson(String responseBody) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(responseBody);
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		return jsonObject;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable;

	public void onComplete(RequestTask handle) {
	}
}
