/*
 * Wraps a caller-supplied URL as an API request: getUrl returns that string unchanged, and no JSON
 * payload is ever set.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class ActionRequest extends BaseApiRequest {

    private String action2;

    public ActionRequest(Context context, String action) {
        super(context);
        action2 = action;

    }

    @Override
    public String getUrl() {
        return action2;
    }

}
