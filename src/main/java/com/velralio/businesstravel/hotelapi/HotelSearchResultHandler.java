/*
 * Parses a hotel search reply into the public SearchResult: a few top-level values of the
 * "response" object are copied into SearchResult fields, then each element of the "docs" array
 * becomes a HotelDocs appended to searchResult.hotels. The response object and docs array are
 * required and throw when absent, while per-hotel values use optString with empty fallbacks;
 * latlng and manfangdays are split on commas into arrays.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.SearchResult;

/**
 * 功能：酒店搜索结果项
 */
public class HotelSearchResultHandler extends BaseJsonResponseHandler
{

    public SearchResult searchResult = new SearchResult();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        JSONObject res = response.getJSONObject("response");
        // Top-level values land in fields whose names differ from their keys: pageCount goes to
        // cityName, lng to checkIn, start to checkOut, lat to priceRange, numFound to starRange
        // and prehotel to district; code reading searchResult has to follow this mapping.
        searchResult.cityName = res.optString("pageCount", "");
        searchResult.checkIn = res.optString("lng", "");
        searchResult.checkOut = res.optString("start", "");
        searchResult.priceRange = res.optString("lat", "");
        searchResult.starRange = res.optString("numFound", "");
        searchResult.district = res.optString("prehotel");

        JSONArray array = res.getJSONArray("docs");

        for (int i = 0; i < array.length(); i++)
        {

            HotelDocs docs = new HotelDocs();
            JSONObject item = array.getJSONObject(i);

            docs.phone = item.optString("phone", "");
            docs.latlng0Coordinate = item.optString("latlng_0_coordinate", "");
            docs.latlng1Coordinate = item.optString("latlng_1_coordinate", "");
            docs.cityId = item.optString("cityId", "");
            docs.roomId = item.optString("roomId", "");
            docs.hotelId = item.optString("hotelId", "");
            docs.bussName = item.optString("bussName", "");
            docs.id = item.optString("id", "");
            docs.chainId = item.optString("chainId", "");
            docs.hotelAddress = item.optString("hotelAddress", "");
            docs.districtId = item.optString("districtId", "");
            docs.praiseScore = item.optString("pariseScore", "");
            docs.economicChain = item.optString("economicChain", "");
            docs.hotelName = item.optString("hotelName", "");
            docs.saleCount = item.optString("saleCount", "");
            docs.facilities = item.optString("facilities", "");
            docs.product = item.optString("product", "");
            docs.groupId = item.optString("groupId", "");
            docs.districtName = item.optString("districtName", "");
            docs.realStar = item.optString("realStar", "");
            docs.canBack = item.optString("canBack", "");
            // An empty latlng is mapped to a zero-length array because "".split(",") would return
            // one empty string; a value such as "31.2,121.4" splits into two elements.
            String latlng = item.optString("latlng", "");
            if ("".equals(latlng))
            {
                docs.latlng = new String[] {};
            }
            else
            {
                docs.latlng = latlng.split(",");
            }
            docs.bonus = item.optString("bonus", "");

            // Same rule as latlng: "" gives an empty array and "a,b,c" gives three entries; a
            // trailing comma adds no empty entry, since split drops trailing empty strings.
            String mangfang = item.optString("manfangdays", "");
            if ("".equals(mangfang))
            {
                docs.manfangDays = new String[] {};
            }
            else
            {
                docs.manfangDays = mangfang.split(",");
            }
            docs.hotelStar = item.optString("hotelStar", "");
            docs.saleDays = item.optString("saledays", "");
            docs.bussId = item.optString("bussId", "");
            docs.prepay = item.optString("mPrepay", "");
            docs.minPrice = item.optString("minPrice", "");
            docs.distance = item.optString("distance", "");
            docs.roomStatus = item.optString("roomstatus", "");
            docs.deduction = item.optString("deduction", "");

            searchResult.hotels.add(docs);
        }
    }

}
