/*
 * Builds an "addcollection" API request whose only parameter is the given hotel id under the key
 * "hotelid".
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：添加收藏酒店api
 */
public class AddCollectionRequest extends BaseApiRequest
{

    public AddCollectionRequest(Context context, String hotelId)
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

        // setRequest runs after the try, so it is reached even if put failed, with whatever the
        // parameter object holds by then.
        this.setRequest("addcollection", param);
    }
}
