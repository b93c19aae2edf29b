/*
 * Builds a getallcitypoi request with an empty params object; nothing here can throw, so there is
 * no try block.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class GetAllCityPoiRequest extends BaseApiRequest {

	public GetAllCityPoiRequest(Context context) {
		super(context);
		setRequest("getallcitypoi", new JSONObject());
	}
}
