/*
 * Builds a "gethotelreviews" request for one hotel, with page index and page size passed as
 * strings under "page" and "pagesize".
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 * 功能：酒店评论api
 */
public class HotelReviewsRequest extends BaseApiRequest
{
    public HotelReviewsRequest(Context context, String hotelId, String pageIndex, String pageSize)
    {
        super(context);
        try
        {
            JSONObject param = new JSONObject();
            param.put("hotelid", hotelId);
            param.put("page", pageIndex);
            param.put("pagesize", pageSize);
    
            // Inside the try, so a throwing put leaves setRequest uncalled.
            this.setRequest("gethotelreviews", param);
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
