/*
 * Builds a getcitybylatlng request whose params carry the given lat and lng.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class CityByLatLngRequest extends BaseApiRequest {


	public CityByLatLngRequest(Context context, double lat, double lng) {
        super(context);
        try {
        	JSONObject params = new JSONObject();
            // org.json rejects NaN or infinite doubles with an exception, caught below, so
            // setRequest is never reached for such input.
            params.put("lat" , lat);
            params.put("lng" , lng);
            setRequest("getcitybylatlng", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
