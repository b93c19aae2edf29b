/*
 * Builds a "gethotelinfo" request for one hotel id.
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：酒店info对应的api
 */
public class HotelInfoRequest extends BaseApiRequest
{
    
    public HotelInfoRequest(Context context, String hotelId)
    {
        super(context);
    
        try
        {
            JSONObject param = new JSONObject();
            param.put("hotelid", hotelId);
            // Inside the try, so a throwing put skips setRequest and the exception is only
            // printed.
            this.setRequest("gethotelinfo", param);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }        
    }
}
