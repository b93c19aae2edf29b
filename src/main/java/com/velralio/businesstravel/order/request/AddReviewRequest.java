/*
 * Builds the unencrypted "addcltreview" request, adding each of the four review fields only when
 * it is non-empty.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReviewRequest extends BaseApiRequest {
    public AddReviewRequest(Context context, String elongOrderID, String length, String hotelID, String content) {
        super(context);
        this.setEncrypted(false);
        JSONObject obj = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so a null or empty order id, length,
            // hotel id or content leaves that key out rather than sending an empty value.
            if (!(TextUtils.isEmpty(elongOrderID)))
                obj.put("orderid", elongOrderID);
            if (!(TextUtils.isEmpty(length)))
                obj.put("length", length);
            if (!(TextUtils.isEmpty(hotelID)))
                obj.put("hotelid", hotelID);
            if (!(TextUtils.isEmpty(content)))
                obj.put("redata", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setRequest("addcltreview", obj);
    }

}
