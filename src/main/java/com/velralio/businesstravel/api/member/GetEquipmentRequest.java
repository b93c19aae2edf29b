/*
 * Builds the getequipment call, carrying the given token as its single field.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class GetEquipmentRequest extends BaseApiRequest
{
	public GetEquipmentRequest(Context context, String token)
	{
		super(context);
		
		JSONObject data = new JSONObject();
		
		try
		{
			// A null token leaves the key out, because put with a null value removes the mapping.
			data.put("token", token);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		this.setRequest("getequipment", data);
	}
}
