/*
 * Keeps only the msg string from a reply's response object.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class RecommendResponse extends BaseJsonResponseHandler
{
	
	public String message;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// getJSONObject throws if response is absent, and that exception leaves onSuccess.
		JSONObject json = response.getJSONObject("response");
		
		this.message = json.optString("msg", "");
	}
}
