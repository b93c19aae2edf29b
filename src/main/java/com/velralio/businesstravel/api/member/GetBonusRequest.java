/*
 * Builds a paged membergetbonus call with scoretype 0 and a fixed page size of 20.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class GetBonusRequest extends BaseApiRequest
{
	public GetBonusRequest(Context context, String page)
	{
		super(context);
		
		JSONObject data = new JSONObject();
		
		try
		{
			data.put("scoretype", 0);
			// page is sent as the caller's string and is not converted to a number.
			data.put("page", page);
			data.put("pagesize", 20);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		this.setRequest("membergetbonus", data);
	}
}
