/*
 * Builds a "getcollection" request with an empty parameter object; no try is needed because
 * nothing is put into it.
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：查看收藏的酒店列表
 */
public class GetCollectionRequest extends BaseApiRequest
{
    public GetCollectionRequest(Context context)
    {
        super(context);
        JSONObject params = new JSONObject();

        this.setRequest("getcollection", params);

    }
}
