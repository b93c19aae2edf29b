/*
 * Response handler whose onSuccess does nothing, so a successful reply is accepted without reading
 * any of its JSON.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

/**
 * 功能：没有返回内容的
 */
public class EmptyResponseHandler extends BaseJsonResponseHandler {
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
        
    }

}
