/*
 * Builds a "deletecollection" request carrying the given hotel id under "hotelid".
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：删除收藏
 */
public class DeleteCollectionRequest extends BaseApiRequest
{
    public DeleteCollectionRequest(Context context, String hotelId)
    {
        super(context);
        JSONObject param = new JSONObject();
        try
        {
            param.put("hotelid", hotelId);
        }
        catch (Exception e)
        {
        }
        
        // Any exception from put is swallowed without output, and setRequest still runs with the
        // parameter object as it stands.
        this.setRequest("deletecollection", param);

    }
}
