/*
 * Builds the membergetmanaged call with an empty JSON object as its payload; the constructor takes
 * only a Context.
 */
package com.velralio.businesstravel.api.member;

import android.content.Context;

import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

public class GetManagedRequest extends BaseApiRequest
{	
	public GetManagedRequest(Context context)
	{
		super(context);
		
		JSONObject data = new JSONObject();
		
		this.setRequest("membergetmanaged", data);
	}
}
