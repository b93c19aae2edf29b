/*
 * Builds a getcitychain request with the city id as the cityid param; org.json drops a key put
 * with a null value, so a null id sends empty params.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class CityChainRequest extends BaseApiRequest {


	public CityChainRequest(Context context, String cityId) {
        super(context);
        try {
        	JSONObject params = new JSONObject();
            params.put("cityid" , cityId);
            setRequest("getcitychain", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
