/*
 * A request type that adds nothing to BaseApiRequest and only passes the context to its
 * constructor.
 */
package com.velralio.businesstravel.api.common;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class DefaultRequest extends BaseApiRequest {

    public DefaultRequest(Context context) {
        super(context);
    }
}
