/*
 * Parses a hotel-detail reply into the public HotelInfo object, filling scalar fields from
 * response.hotelinfo, then the short and long share blocks, the optional appendInfo text and
 * finally the images array. The response, hotelinfo, shortshare, shareinfo and images members are
 * read with get* calls and throw out of onSuccess when absent; appendInfo and every scalar use
 * opt* lookups with an empty-string fallback. Because the sections are filled in this order, a
 * throw partway leaves hotelDetail with the earlier sections already set and the later ones
 * untouched.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Address;
import com.velralio.businesstravel.model.HotelInfo;

/**
 * 功能：酒店信息
 */
public class HotelDetailHandler extends BaseJsonResponseHandler
{

    /**
     * One instance per handler: onSuccess overwrites its scalar fields but appends to its images
     * list, so a second call adds images after the first batch.
     */
    public HotelInfo hotelDetail = new HotelInfo();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
    {
        JSONObject hotelInfo = response.getJSONObject("response").getJSONObject("hotelinfo");
        hotelDetail.phone = hotelInfo.optString("phone", "");
        hotelDetail.latlng0Coordinate = hotelInfo.optString("latlng_0_coordinate", "");
        hotelDetail.cityId = hotelInfo.optString("cityId", "");
        hotelDetail.roomId = hotelInfo.optString("roomId", "");
        hotelDetail.hotelId = hotelInfo.optString("hotelId", "");
        hotelDetail.bussName = hotelInfo.optString("bussName", "");
        hotelDetail.id = hotelInfo.optString("id", "");
        hotelDetail.share = hotelInfo.optString("share", "");
        hotelDetail.chainId = hotelInfo.optString("chainId", "");
        hotelDetail.hotelAddress = hotelInfo.optString("hotelAddress", "");
        hotelDetail.districtId = hotelInfo.optString("districtId", "");
        // The JSON key is "pariseScore", not the field's spelling; HotelSearchResultHandler reads
        // the same key for its praiseScore.
        hotelDetail.praiseScore = hotelInfo.optString("pariseScore", "");
        hotelDetail.economicChain = hotelInfo.optString("economicChain", "");
        hotelDetail.hotelName = hotelInfo.optString("hotelName", "");
        hotelDetail.latlng1Coordinate = hotelInfo.optString("latlng_1_coordinate", "");
        hotelDetail.saleCount = hotelInfo.optString("saleCount", "");
        hotelDetail.facilities = hotelInfo.optString("facilities", "");
        hotelDetail.product = hotelInfo.optString("product", "");
        hotelDetail.groupId = hotelInfo.optString("groupId", "");
        hotelDetail.districtName = hotelInfo.optString("districtName", "");
        hotelDetail.realStar = hotelInfo.optString("realStar", "");
        hotelDetail.canBack = hotelInfo.optString("canBack", "");
        hotelDetail.latlng = hotelInfo.optString("latlng", "");
        hotelDetail.manfangDays = hotelInfo.optString("manfangdays", "");
        hotelDetail.hotelStar = hotelInfo.optString("hotelStar", "");
        hotelDetail.saleDays = hotelInfo.optString("saledays", "");
        hotelDetail.bussId = hotelInfo.optString("bussId", "");
        hotelDetail.prepay = hotelInfo.optString("mPrepay", "");
        hotelDetail.collect = hotelInfo.optString("collect", "");
        hotelDetail.minPrice = hotelInfo.optString("minPrice", "");

        // 短分享
        JSONObject shortshare = hotelInfo.getJSONObject("shortshare");

        // shortshare was fetched with getJSONObject, so it has to be present; its four inner keys
        // are each optional.
        hotelDetail.shortShare.imageUrl = shortshare.optString("imageurl", "");
        hotelDetail.shortShare.content = shortshare.optString("content", "");
        hotelDetail.shortShare.title = shortshare.optString("title", "");
        hotelDetail.shortShare.shareUrl = shortshare.optString("shareurl", "");

        // long share info
        JSONObject shareinfo = hotelInfo.getJSONObject("shareinfo");

        // shareinfo is required in the same way and fills shareInfo with the same four keys as
        // shortshare.
        hotelDetail.shareInfo.imageUrl = shareinfo.optString("imageurl", "");
        hotelDetail.shareInfo.content = shareinfo.optString("content", "");
        hotelDetail.shareInfo.title = shareinfo.optString("title", "");
        hotelDetail.shareInfo.shareUrl = shareinfo.optString("shareurl", "");

        // The only optional block: when appendInfo is absent, description and introEditor are left
        // untouched; its keys "descriPtion" and "introeDitor" are case-sensitive and must match
        // exactly.
        JSONObject appendInfo = hotelInfo.optJSONObject("appendInfo");
        if (appendInfo != null)
        {
            hotelDetail.description = appendInfo.optString("descriPtion", "");
            hotelDetail.introEditor = appendInfo.optString("introeDitor", "");
        }

        // hotel info images
        JSONArray array = hotelInfo.getJSONArray("images");
        // getJSONObject throws on a non-object element, ending the loop with the earlier images
        // already appended.
        for (int i = 0; i < array.length(); i++)
        {
            Address address = new Address();
            JSONObject item = array.getJSONObject(i);

            // Each image record is stored as an Address: type goes to province, location to city
            // and name to detail.
            address.province = item.optString("type", "");
            address.city = item.optString("location", "");
            address.detail = item.optString("name", "");

            this.hotelDetail.images.add(address);
        }
    }
}
