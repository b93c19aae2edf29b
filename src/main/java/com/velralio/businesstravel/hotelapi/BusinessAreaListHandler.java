/*
 * Parses a JSON reply whose "response" member is an array of business-area records, turning each
 * element into a BusinessArea appended to the public businessAreas list. Every field is read with
 * optString and an empty-string fallback, so absent keys never throw, but getJSONArray and
 * getJSONObject do throw, out of onSuccess, when "response" is missing or not an array or when an
 * element is not an object.
 */
package com.velralio.businesstravel.hotelapi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.BusinessArea;

public class BusinessAreaListHandler extends BaseJsonResponseHandler
{
    /**
     * Filled by onSuccess and never cleared, so calling onSuccess twice on one handler appends the
     * second batch after the first.
     */
    public List<BusinessArea> businessAreas = new ArrayList<BusinessArea>();
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        // business area array
        JSONArray array = response.getJSONArray("response");

        // Items are appended in array order, so businessAreas index i matches array index i unless
        // the list already held entries.
        for (int i = 0; i < array.length(); i++)
        {
            BusinessArea businessArea = new BusinessArea();
            JSONObject item = array.getJSONObject(i);
            
            // The JSON keys must match the reply exactly, including spellings such as
            // "bussinename" and "bussinesid"; a mismatched key silently yields "" instead of
            // failing.
            businessArea.businessName = item.optString("bussinename", "");
            businessArea.businessId = item.optString("bussinesid", "");
            businessArea.hotelName = item.optString("hotelName", "");
            businessArea.hotelId = item.optString("hotelid", "");
            businessArea.poiId = item.optString("poiid", "");
            businessArea.name = item.optString("name", "");
            businessArea.googleLat = item.optString("googlelat", "");
            businessArea.line = item.optString("line", "");
            businessArea.googleLng = item.optString("googlelng", "");
            businessArea.id = item.optString("id", "");
            businessArea.districtsId = item.optString("districtsid", "");
            businessArea.districtsName = item.optString("districtsname", "");
            businessArea.sorts = item.optString("sorts", "");
            businessArea.cityId = item.optString("cityid", "");
            businessArea.preCount = item.optString("precount", "");
            businessArea.hotelCount = item.optString("hotelcount", "");
            businessArea.typeId = item.optString("typeid", "");
            businessArea.shortName = item.optString("shortname", "");
            businessArea.brandId = item.optString("brandid", "");
            businessArea.type = item.optString("type", "");
            businessArea.letters = item.optString("letters", "");
            
            businessAreas.add(businessArea);
        }
    }
}
