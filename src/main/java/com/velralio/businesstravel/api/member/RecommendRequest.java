/*
 * Builds the memberrecommend call; the payload holds only the mobile field.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class RecommendRequest extends BaseApiRequest
{	
	public RecommendRequest(Context context, String nickname, String mobile)
	{
		super(context);
		
		try
		{
			JSONObject data = new JSONObject();
			data.put("mobile", mobile);
			// An exception from put skips setRequest, since both calls are inside the try.
			this.setRequest("memberrecommend", data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
