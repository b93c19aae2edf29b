/*
 * Builds a getcitylist request with empty params; toJsonString renders the base class's
 * buildParams as text, returning null if building throws.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class CityListRequest extends BaseApiRequest {

	public CityListRequest(Context context) {
		super(context);

		JSONObject params = new JSONObject();

		setRequest("getcitylist", params);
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
