/*
 * Builds the membervalidateemail call, carrying a single code string.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class MemberValidateEmailRequest extends BaseApiRequest
{
	public MemberValidateEmailRequest(Context context, String code)
	{
		super(context);

		JSONObject data = new JSONObject();

		try
		{
			// The key is a constant, so put cannot throw here, and a null code leaves the field
			// out.
			data.put("code", code);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		this.setRequest("membervalidateemail", data);
	}
}
