/*
 * Declares a public cities list that starts empty; onSuccess reads nothing from the response, so a
 * successful call leaves cities unchanged.
 */
package com.velralio.businesstravel.city;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Region;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CityResultHandler extends BaseJsonResponseHandler {

	public List<Region> cities = new ArrayList<Region>();
	
	@Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) throws Throwable {
	}
}
