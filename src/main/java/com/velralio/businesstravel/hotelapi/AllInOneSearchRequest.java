/*
 * Builds an "allinonesearch" request from a city id, keyword text and product string, each put
 * under its own JSON key ("cityid", "keyword", "product").
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：主页上的查找Api
 */
public class AllInOneSearchRequest extends BaseApiRequest
{
    public AllInOneSearchRequest(Context context, String cityId, String keywords, String products)
    {
        super(context);
        try
        {
            JSONObject param = new JSONObject();
            param.put("cityid", cityId);
            param.put("keyword", keywords);
            param.put("product", products);

            // setRequest sits inside the try, so it is skipped when any put throws; the exception
            // is only printed.
            this.setRequest("allinonesearch", param);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
