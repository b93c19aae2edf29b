/*
 * Builds the request body that the HTTP layer sends for each API call. setRequest stores the
 * action name and a JSON object, first adding device and client fields to that object. getEntity
 * then puts both into RequestParams as URL-encoded values and, unless setEncrypted(false) was
 * called, encrypts the text form and hex-encodes it. The headers, params and charset getters
 * return null, so the entity carries all the data. setRequest must run before getEntity; otherwise
 * encoding the null action throws and getEntity returns null.
 */
package com.velralio.businesstravel.api.request;

import android.content.Context;

import com.android.support.jhf.http.RequestConfig;
import com.loopj.android.http.RequestParams;
import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.api.ApiConstants;
import com.velralio.businesstravel.base.crypto.RequestEncryptor;
import com.android.support.jhf.helper.MetaDataUtils;
import com.velralio.businesstravel.base.util.DeviceInfo;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiRequest extends RequestConfig {

	/**
	 * Starts as true, so the body is encrypted unless setEncrypted(false) is called before
	 * getEntity.
	 */
	private boolean encrypted = true;

	private String action;
	private JSONObject params;

	public BaseApiRequest(Context context) {
		super(context);
	}

	@Override
	public Context getContext() {
		return contextRef.get();
	}

	@Override
	public String getUrl() {
		// One fixed address for every request; the "action" parameter, not the URL, selects the
		// operation.
		return ApiConstants.ANDROID_PAGE_URL;
	}

	@Override
	public Header[] getHeaders() {
		return null;
	}

	@Override
	public RequestParams getParams() {
		return null;
	}

	@Override
	public String getCharset() {
		return null;
	}

	@Override
	public HttpEntity getEntity() {
		try {
			// Any exception in building or encrypting, including a null action or params, is
			// printed and ends in the null return below.
			RequestParams params = buildParams();
			if (encrypted) {
				// The params string is first encrypted, then passed through
				// RequestEncryptor.toHexString.
				return new StringEntity(encryptParams(params));
			} else {
				return new StringEntity(params.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置是否加密发送
	 *
	 * @param encrypted
	 */
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	private String encryptParams(RequestParams params) throws Exception {
		return RequestEncryptor.toHexString(new RequestEncryptor().encrypt(params.toString()));
	}

	protected RequestParams buildParams() throws Exception {
		RequestParams requestParams = new RequestParams();
		// The values are encoded with getRequestCharset(), so non-ASCII text in the JSON survives
		// being joined into the single string that getEntity sends.
		requestParams.put("action", URLEncoder.encode(action, getRequestCharset()));
		requestParams.put("req", URLEncoder.encode(params.toString(), getRequestCharset()));
		return requestParams;
	}

	public void setRequest(String action, JSONObject params) {
		this.action = action;
		this.params = params;
		try {
			// The caller's JSONObject is changed in place, so reusing it for another request keeps
			// these fields; a null params throws NullPointerException, which this catch does not
			// handle.
			this.params.put("uid", DeviceInfo.getUserId(contextRef.get()));
			this.params.put("deviceid", DeviceInfo.getDeviceId(contextRef.get()));
			this.params.put("uuid", DeviceInfo.getUuid(contextRef.get()));
			this.params.put("version", "a1.4.3");
			this.params.put("comefrom", MetaDataUtils.getMetaDataString(contextRef.get(), "UMENG_CHANNEL"));

			// The log shows the full request, device identifiers included, before it is encrypted.
			Logger.info("Action : " + action + "  req : " + this.params.toString());
		} catch (JSONException e) {
			// A JSONException stops the remaining fields from being added, but action and params
			// are already stored and the request still goes out.
			e.printStackTrace();
		}
	}
}
