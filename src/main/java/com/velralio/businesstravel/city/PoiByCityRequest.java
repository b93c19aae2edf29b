/*
 * Builds a getpoibycity request carrying the city id as cityid; toJsonString returns the base
 * class's buildParams as text, or null when building throws.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class PoiByCityRequest extends BaseApiRequest {

	public PoiByCityRequest(Context context, String cityId) {
		super(context);

		try {
			JSONObject params = new JSONObject();
			params.put("cityid", cityId);
			setRequest("getpoibycity", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String toJsonString() {
		String json = null;
		try {
			json = buildParams().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
