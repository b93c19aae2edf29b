/*
 * Builds a "guesshotel" request keyed by a single hotel id under "hotelid".
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：猜你喜欢
 */
public class GuessHotelRequest extends BaseApiRequest
{
    public GuessHotelRequest(Context context, String hotelId)
    {
        super(context);
    
        JSONObject param = new JSONObject();
        try
        {
            param.put("hotelid", hotelId);
        }
        catch (JSONException e)
        {
    
            e.printStackTrace();
        }
    
        // Runs after the try, so a failed put still yields a request, only without the id.
        this.setRequest("guesshotel", param);
        
    }
}
