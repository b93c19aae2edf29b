/*
 * Builds a "gethotellist" request from search filters, paging and sort options and optional
 * identity values. City, dates and the five paging, sort, product and full-flag values are put
 * unconditionally; every other parameter is put only when non-null. Any exception skips setRequest
 * and is only printed.
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：酒店列表api
 */
public class HotelListRequest extends BaseApiRequest
{
    
    /**
     * Many neighbouring parameters share a type, so a swap compiles but sends values under the
     * wrong keys, e.g. passing pageIndex where pageSize belongs sends the page number as
     * "pagesize".
     */
    public HotelListRequest(Context context,
                            String cityId,
                            String startDate,
                            String endDate,
                            String minPrice,
                            String maxPrice,
                            String starRange,
                            String chainId,
                            String businessAreaId,
                            String districtId,
                            Double latitude,
                            Double longitude,
                            String keyword,
                            Integer pageSize,
                            Integer pageIndex,
                            Integer sort,
                            Integer product,
                            Integer isFull,
                            Integer uid,
                            String deviceId,
                            String token)
    {
        super(context);
        try
        {
            JSONObject param = new JSONObject();
            param.put("cityid", cityId);
            param.put("startdate", startDate);
            param.put("enddate", endDate);
            // A null filter means not set, so its key is left out of the request instead of being
            // sent empty.
            if (minPrice != null)
                param.put("minprice", minPrice);
            if (maxPrice != null)
                param.put("maxprice", maxPrice);
            if (starRange != null)
                param.put("star", starRange);
            if (chainId != null)
                param.put("chainid", chainId);
            // businessAreaId and districtId go out as "bussinesid" and "districtsid", the same key
            // spellings BusinessAreaListHandler reads back.
            if (businessAreaId != null)
                param.put("bussinesid", businessAreaId);
            if (districtId != null)
                param.put("districtsid", districtId);
            // Coordinates are Double objects so that null can mean no location; when present they
            // are put as numbers, not strings.
            if (latitude != null)
                param.put("lat", latitude);
            if (longitude != null)
                param.put("lng", longitude);
            if (keyword != null)
                param.put("keyword", keyword);
            param.put("pagesize", pageSize);
            param.put("page", pageIndex);
            param.put("sorts", sort);
            param.put("product", product);
            param.put("isfull", isFull);
            if (uid != null)
                param.put("uid", uid);
            if (deviceId != null)
                param.put("deviceId", deviceId);
            if (token != null)
                param.put("token", token);
            
            this.setRequest("gethotellist", param);
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
