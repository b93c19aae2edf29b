/*
 * Turns a successful response into Coupon holders, one per entry of response.chains, appended to
 * the public chains list in array order.
 */
package com.velralio.businesstravel.city;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CityChainHandler extends BaseJsonResponseHandler {
	
	public List<Coupon> chains = new ArrayList<Coupon>();
	
	@Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) throws Throwable {
		JSONArray chainArray = response.getJSONObject("response").getJSONArray("chains");
		for (int i=0;i<chainArray.length();i++) {
			Coupon c = new Coupon();
			// The Coupon fields carry the chain keys as they stand: id gets shortname, title
			// brandid, amount precount, validUntil hotelcount, status letters and description
			// cityid. A missing key gives an empty string.
			JSONObject chain = chainArray.getJSONObject(i);
			c.id = chain.optString("shortname", "");
			c.title = chain.optString("brandid", "");
			c.amount = chain.optString("precount", "");
			c.validUntil = chain.optString("hotelcount", "");
			c.status = chain.optString("letters", "");
			c.description = chain.optString("cityid", "");
			chains.add(c);
		}
	}
}
