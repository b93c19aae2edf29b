/*
 * Builds the memberchecklogin call from a mobile number and a code.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class CheckLoginRequest extends BaseApiRequest
{	
	public CheckLoginRequest(Context context, String mobile, String code)
	{
		super(context);
		
		try
		{
			JSONObject data = new JSONObject();
			data.put("mobile", mobile);
			data.put("code", code);
			// setRequest sits inside the try, so an exception from either put skips it entirely.
			this.setRequest("memberchecklogin", data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
