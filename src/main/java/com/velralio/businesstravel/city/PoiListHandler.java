/*
 * Parses a POI response into one Area per tag listed in response.tindex, in tindex order. Each
 * Area holds the Pois from the array stored under that tag's name. The raw response text is kept
 * in rawResponse.
 */
package com.velralio.businesstravel.city;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Area;
import com.velralio.businesstravel.model.Poi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class PoiListHandler extends BaseJsonResponseHandler {

	public String rawResponse;

	public List<Area> poiGroups = new ArrayList<Area>();

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) throws Throwable {
		rawResponse = response.toString();

		JSONObject data = response.getJSONObject("response");

		List<String> keys = new ArrayList<String>();
		JSONArray tindex = data.getJSONArray("tindex");
		for (int i = 0; i < tindex.length(); i++) {
			keys.add(tindex.getString(i));
		}

		for (int ii = 0; ii < keys.size(); ii++) {
			Area g = new Area();
			g.name = keys.get(ii);
			// Unlike CityPoiLoader.parseCityPoi, this step is strict. A tag with no array, or with
			// an object as its value, makes getJSONArray throw, leaving only the groups already
			// added.
			JSONArray subarray = data.getJSONArray(g.name);
			for (int i = 0; i < subarray.length(); i++) {
				Poi p = new Poi();
				JSONObject d = subarray.getJSONObject(i);
				// googlelat and googlelng default to 0.0, and the other fields default to an empty
				// string.
				p.latitude = d.optDouble("googlelat", 0.0);
				p.line = d.optString("line", "");
				p.poiId = d.optString("poiid", "");
				p.precount = d.optString("precount", "");
				p.longitude = d.optDouble("googlelng", 0.0);
				p.name = d.optString("name", "");
				p.cityId = d.optString("cityid", "");
				p.id = d.optString("id", "");
				p.districtId = d.optString("districtsid", "");
				p.districtName = d.optString("districtsname", "");
				p.sorts = d.optString("sorts", "");
				p.businessName = d.optString("bussinename", "");
				p.businessId = d.optString("bussinesid", "");
				g.brands.add(p);
			}
			poiGroups.add(g);
		}
	}
}
