/*
 * Builds the memberaddemail call, whose payload holds the given email under the email key.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class AddEmailRequest extends BaseApiRequest
{
	public AddEmailRequest(Context context, String email)
	{
		super(context);

		JSONObject data = new JSONObject();

		try
		{
			// The key is a constant, so put does not throw here, and a null email leaves the key
			// out.
			data.put("email", email);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		this.setRequest("memberaddemail", data);
	}
}
