/*
 * Builds the memberaddcltcard call, sending the picdate string as its only field, with encryption
 * switched off for this request.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class AddCardRequest extends BaseApiRequest
{
	public AddCardRequest(Context context, String picdate)
	{
		super(context);

		// The only request in this group that calls setEncrypted(false); the others keep whatever
		// the base class sets.
		this.setEncrypted(false);

		JSONObject data = new JSONObject();

		try
		{
			data.put("picdate", picdate);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		this.setRequest("memberaddcltcard", data);
	}
}
