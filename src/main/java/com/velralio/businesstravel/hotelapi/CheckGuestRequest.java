/*
 * Builds a "checkguest" request carrying the guest names string and the gagao value, which is sent
 * under the key "isgangao".
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：检查入住人api
 */
public class CheckGuestRequest extends BaseApiRequest
{
    public CheckGuestRequest(Context context, String names, String gagao)
    {
        super(context);
    
        JSONObject param = new JSONObject();
        try
        {
            param.put("names", names);
            param.put("isgangao", gagao);
        }
        catch (JSONException e)
        {
            
            e.printStackTrace();
        }
        
        // Called outside the try, so the request is still set when a put fails, only with fewer
        // parameters.
        this.setRequest("checkguest", param);
    }
}
