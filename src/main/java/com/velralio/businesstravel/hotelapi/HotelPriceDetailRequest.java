/*
 * Builds the daily price request, action "getdtailelong", for one hotel over a start and end date
 * and a payment type, putting all four values without null checks.
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：每日酒店价格api
 */
public class HotelPriceDetailRequest extends BaseApiRequest
{

    public HotelPriceDetailRequest(Context context,
                                   String hotelId,
                                   String startDate,
                                   String endDate,
                                   String payType)
    {
        super(context);
    
        try
        {
            JSONObject param = new JSONObject();
            param.put("hotelid", hotelId);
            param.put("startdate", startDate);
            param.put("enddate", endDate);
            param.put("paytype", payType);
        
            // Reached only if all four puts succeed; otherwise the exception is printed and
            // setRequest is not called.
            this.setRequest("getdtailelong", param);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
