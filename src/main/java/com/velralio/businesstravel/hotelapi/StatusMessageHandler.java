/*
 * Copies msg and status from a reply's "response" object into protected fields, in the same way as
 * ResultStatusHandler; a missing response object leaves them unchanged, and missing keys give ""
 * and 0.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class StatusMessageHandler extends BaseJsonResponseHandler
{
    protected String message = "";
    protected int status = 0;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        response = response.optJSONObject("response");
        if (response != null)
        {
            this.message = response.optString("msg");
            this.status = response.optInt("status");
        }
    }
}
