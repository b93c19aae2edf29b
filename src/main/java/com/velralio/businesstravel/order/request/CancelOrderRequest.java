/*
 * Sends "cancleorder" with orderid as its only key.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderRequest extends BaseApiRequest {
    public CancelOrderRequest(Context context, String elongOrderID) {
        super(context);
        JSONObject obj = new JSONObject();
        try {
            // The id is put without an emptiness check, so "" is sent as is, while a null id makes
            // JSONObject.put drop the key.
            obj.put("orderid", elongOrderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setRequest("cancleorder", obj);
    }
}
