/*
 * Builds a paged membergetusecoupons call from the caller's page string with 20 items per page.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class GetUsedCouponsRequest extends BaseApiRequest
{
	public GetUsedCouponsRequest(Context context, String page)
	{
		super(context);
		
		JSONObject data = new JSONObject();
		
		try
		{
			data.put("page", page);
			data.put("pagesize", 20);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		this.setRequest("membergetusecoupons", data);
	}
}
