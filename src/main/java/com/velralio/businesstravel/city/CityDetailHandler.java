/*
 * Copies the response object of a city-detail call into one Department. It maps cityid to id,
 * cityname to name, provinceid to code, firstcode to parentId and allcode to description, each
 * defaulting to an empty string.
 */
package com.velralio.businesstravel.city;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Department;

import org.apache.http.Header;
import org.json.JSONObject;

public class CityDetailHandler extends BaseJsonResponseHandler {

	public Department cityDetail = new Department();
	
	@Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) throws Throwable {
		JSONObject detail = response.getJSONObject("response");
		cityDetail.description = detail.optString("allcode", "");
		cityDetail.code = detail.optString("provinceid", "");
		cityDetail.name = detail.optString("cityname", "");
		cityDetail.parentId = detail.optString("firstcode", "");
		cityDetail.id = detail.optString("cityid", "");
	}
}
