/*
 * Builds the membergetcode call for a mobile number.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class MemberGetCodeRequest extends BaseApiRequest
{	
	public MemberGetCodeRequest(Context context, String mobile)
	{
		super(context);
		
		try
		{
			JSONObject data = new JSONObject();
			data.put("mobile", mobile);
			// Sits inside the try, so a failing put means setRequest is never called.
			this.setRequest("membergetcode", data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
