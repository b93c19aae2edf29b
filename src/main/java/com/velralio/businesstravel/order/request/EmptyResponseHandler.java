/*
 * Handles a successful JSON response by doing nothing, so it exposes no result fields to the
 * caller.
 */
package com.velralio.businesstravel.order.request;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class EmptyResponseHandler extends BaseJsonResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {

    }

}
