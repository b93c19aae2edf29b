/*
 * Reads a code and, for code "0", a result string from the "response" object of a JSON reply into
 * protected fields that subclasses can inspect.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class CodeResultHandler extends BaseJsonResponseHandler
{
    protected String code = "";
    protected String result = "";

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        response = response.optJSONObject("response");
        if (response != null)
        {
            code = response.optString("code", "");
            // Only code "0" fills result, from the key "reslut"; for any other code result keeps
            // its earlier value, which is "" on a fresh handler.
            if ("0".equals(code))
            {
                result = response.optString("reslut", "");
            }
            else if ("1".equals(code))
            {

            }
        }
    }
}
