/*
 * Reads the status and msg strings of a reply's response object into public fields; each is empty
 * when its key is absent.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class StatusMessageResponse extends BaseJsonResponseHandler
{
	public String status, message;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		this.status = json.optString("status", "");
		this.message = json.optString("msg", "");
	}
}
