/*
 * Builds the memberunionlogin call from an openid string and an opentype string.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class MemberUnionLoginRequest extends BaseApiRequest
{	
	public MemberUnionLoginRequest(Context context, String openid, String opentype)
	{
		super(context);
		
		JSONObject data = new JSONObject();

		try
		{
			data.put("openid", openid);
			data.put("opentype", opentype);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Called after the try, so even if a put failed, the request is still set with whatever
		// keys went in.
		this.setRequest("memberunionlogin", data);
	}
}
