/*
 * Requests one page of the member's orders via "getmemberorder". The page is passed through as the
 * caller's string, while pagesize is always the integer 20.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberOrderRequest extends BaseApiRequest {
    public MemberOrderRequest(Context context, String page) {
        super(context);
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("pagesize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setRequest("getmemberorder", json);
    }
}
