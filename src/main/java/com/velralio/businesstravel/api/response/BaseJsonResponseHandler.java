/*
 * Turns a text response into a JSONObject and routes it. Text that does not parse, or a "result"
 * field that is missing or "false", goes to onFailure. Otherwise the subclass's onSuccess runs,
 * then onComplete. An exception thrown from onSuccess is also turned into onFailure, and
 * onComplete is then skipped.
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

public abstract class BaseJsonResponseHandler extends TextResponseHandler {

	public BaseJsonResponseHandler() {
		super();
	}

	public BaseJsonResponseHandler(String charset) {
		super(charset);
	}

	@Override
	public void onTextSuccess(int statusCode, Header[] headers, String responseBody, HttpResponse response) {
		Logger.info(responseBody);

		JSONObject jsonObject = parseJson(responseBody);

		if (null == jsonObject) {
			// Failures carry an empty body, so the exception message is the only detail a caller
			// gets.
			onFailure(statusCode, headers, new byte[0], new HttpResponseException(statusCode, "服务器返回数据错误"));
			return;
		}

		boolean success = isSuccess(jsonObject);

		if (!success) {
			// The server's "resultdes" text becomes the error message, or an empty string if that
			// field is absent.
			onFailure(statusCode, headers, new byte[0], new HttpResponseException(statusCode, jsonObject.optString("resultdes", "")));
			return;
		}

		try {
			onSuccess(statusCode, headers, jsonObject);
			// Reached only when onSuccess returns normally.
			onComplete(this);
		} catch (Throwable t) {
		    t.printStackTrace();
			onFailure(statusCode, headers, new byte[0], new HttpResponseException(statusCode, "服务器返回数据错误"));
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

	private boolean isSuccess(JSONObject jsonObject) {
		String resultStatus = jsonObject.optString("result", null);
		// Only a missing "result" or the text "false" in any letter case fails: "true", "FALSE"
		// and "ok" give true, true is negated for "FALSE" only, so "ok" passes too.
		boolean success = !(resultStatus == null || resultStatus.equalsIgnoreCase("false"));
		if (!success) {
			return false;
		}
		if (resultStatus.equalsIgnoreCase("sucess")) {
		}
		return true;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable;

	/**
	 * Does nothing by default; subclasses override it for work after a successful response.
	 */
	public void onComplete(RequestTask handle) {
	}
}
