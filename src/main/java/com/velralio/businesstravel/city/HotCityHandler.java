/*
 * Parses a city-list response into one Department tree. response.hot becomes children, and the
 * response.code strings become tags. response.city, an array of arrays, becomes groups plus a flat
 * items list. The whole response is also kept as text in rawResponse.
 */
package com.velralio.businesstravel.city;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Department;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotCityHandler extends BaseJsonResponseHandler {

	public String rawResponse;

	public Department cityData = new Department();

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) throws Throwable {
		// Stored first, so it is kept even when a required key below is missing and getJSONObject
		// or getJSONArray throws.
		rawResponse = response.toString();

		JSONObject data = response.getJSONObject("response");

		JSONArray hotCity = data.getJSONArray("hot");
		for (int i = 0; i < hotCity.length(); i++) {
			Department d = new Department();
			// Each record maps cityid to id, cityname to name, provinceid to code, firstcode to
			// parentId, allcode to description and sorts to iconUrl.
			JSONObject chain = hotCity.getJSONObject(i);
			d.id = chain.optString("cityid", "");
			d.name = chain.optString("cityname", "");
			d.code = chain.optString("provinceid", "");
			d.parentId = chain.optString("firstcode", "");
			d.description = chain.optString("allcode", "");
			d.iconUrl = chain.optString("sorts", "");
			cityData.children.add(d);
		}

		JSONArray codes = data.getJSONArray("code");
		for (int i = 0; i < codes.length(); i++) {
			cityData.tags.add(codes.getString(i));
		}

		JSONArray cities = data.getJSONArray("city");
		for (int i = 0; i < cities.length(); i++) {
			// Each city Department goes into both its group and items as the same object. For
			// example, city [[a,b],[c]] gives groups [[a,b],[c]] and items [a,b,c].
			JSONArray group = cities.getJSONArray(i);
			List<Department> subdata = new ArrayList<Department>();
			for (int j = 0; j < group.length(); j++) {
				Department d = new Department();
				JSONObject chain = group.getJSONObject(j);
				d.id = chain.optString("cityid", "");
				d.name = chain.optString("cityname", "");
				d.code = chain.optString("provinceid", "");
				d.parentId = chain.optString("firstcode", "");
				d.description = chain.optString("allcode", "");
				d.iconUrl = chain.optString("sorts", "");
				subdata.add(d);
				cityData.items.add(d);
			}
			cityData.groups.add(subdata);
		}
	}
}
