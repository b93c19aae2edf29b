/*
 * Turns each element of the response's "response" array into an Option and appends it to items,
 * which is never cleared.
 */
package com.velralio.businesstravel.order.request;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Option;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CardInfoListHandler extends BaseJsonResponseHandler {

    public List<Option> items = new ArrayList<Option>();

    @Override
    public void onSuccess(int error, Header[] headers, JSONObject response) throws Throwable {
        JSONArray itemsNode = response.optJSONArray("response");
        // An empty array leaves items empty.
        for (int i = 0; i < itemsNode.length(); i++) {
            JSONObject item = itemsNode.optJSONObject(i);
            Option card = new Option();
            // Name becomes the label, Value the value and isCVV the code, and any missing field
            // becomes "".
            card.label=item.optString("Name", "");
            card.value=item.optString("Value","");
            card.code=item.optString("isCVV","");
            items.add(card);
        }

    }

}
