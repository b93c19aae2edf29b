/*
 * Builds the memberunioncreate call from six strings: open id and open type, nickname, mobile,
 * mobile code and recommend number.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class UnionCreateRequest extends BaseApiRequest
{	
	public UnionCreateRequest(Context context, String openid, String opentype, String nickname, String mobile, String mobilecode, String recommendnum)
	{
		super(context);
		
		JSONObject data = new JSONObject();

		try
		{
			data.put("openid", openid);
			data.put("opentype", opentype);
			data.put("nickname", nickname);
			data.put("mobile", mobile);
			data.put("mobilecode", mobilecode);
			// Keys go in one by one, so a failure partway still reaches setRequest with the keys
			// written so far. A null argument leaves its key out.
			data.put("recommendnum", recommendnum);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		this.setRequest("memberunioncreate", data);
	}
}
