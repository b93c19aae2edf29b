/*
 * Reads the "detail" array of a reply's "response" object and stores each review in a Flight
 * object appended to the public reviews list, using Flight's fields as review slots.
 */
package com.velralio.businesstravel.hotelapi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Flight;

public class HotelReviewListHandler extends BaseJsonResponseHandler
{
    public List<Flight> reviews = new ArrayList<Flight>();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        JSONArray array = response.optJSONObject("response").optJSONArray("detail");
        if (array != null)
        {
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject item = array.getJSONObject(i);
                if (item != null)
                {
                    Flight review = new Flight();
                    // Mapping used here: flightNo holds "adddate", airline "content", departTime
                    // "guest_name", arriveTime "RecommendType", toCity "voicetime" and fromCity
                    // "voiceurl"; code reading reviews must apply the same mapping.
                    review.flightNo = item.optString("adddate", "");
                    review.airline = item.optString("content", "");
                    review.departTime = item.optString("guest_name", "");
                    review.arriveTime = item.optString("RecommendType", "");
                    review.toCity = item.optString("voicetime", "");
                    review.fromCity = item.optString("voiceurl", "");
                    reviews.add(review);
                }
            }
        }
    }
}
