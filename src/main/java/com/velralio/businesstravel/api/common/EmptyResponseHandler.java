/*
 * A JSON response handler whose onSuccess ignores the status code, the headers and the parsed
 * body.
 */
package com.velralio.businesstravel.api.common;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class EmptyResponseHandler extends BaseJsonResponseHandler {
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
    }
}
