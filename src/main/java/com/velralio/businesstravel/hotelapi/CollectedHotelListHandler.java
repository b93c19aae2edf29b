/*
 * Turns the "hotel" array inside a reply's "response" object into Contact entries appended to the
 * public hotels list. Every lookup uses the opt* calls, so a missing response object, a missing
 * array or a non-object element is skipped rather than thrown.
 */
package com.velralio.businesstravel.hotelapi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Contact;

/**
 * Collects the hotels in "response.hotel" as Contact objects: email holds the hotel id, phone the
 * hotel name and name the address.
 */
public class CollectedHotelListHandler extends BaseJsonResponseHandler
{
    /**
     * Never cleared by onSuccess, so repeated calls on the same handler accumulate entries.
     */
    public List<Contact> hotels = new ArrayList<Contact>();
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        response = response.optJSONObject("response");
        if (response != null)
        {
            JSONArray array = response.optJSONArray("hotel");
            if (array != null)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    Contact contact = new Contact();
                    JSONObject hotel = array.optJSONObject(i);
                    // Elements that are not JSON objects are dropped, so hotels can end up shorter
                    // than the array; the Contact built before this check is simply discarded.
                    if (hotel != null)
                    {
                        contact.email = hotel.optString("hotelid", "");
                        contact.phone = hotel.optString("hotelname", "");
                        contact.name = hotel.optString("address", "");
                        hotels.add(contact);
                    }
                }
            }
        }
    }
}
