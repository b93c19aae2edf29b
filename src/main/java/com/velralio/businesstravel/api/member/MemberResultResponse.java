/*
 * Stores the msg and status strings of a reply's response object in protected fields, reading them
 * the same way as AddEmailResponse.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class MemberResultResponse extends BaseJsonResponseHandler
{
	protected String status, message;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
	{
		JSONObject json = response.optJSONObject("response");

		// Both fields stay null when the reply has no response object.
		if (json != null)
		{
			this.message = json.optString("msg", "");
			this.status = json.optString("status", "");
		}
	}
}
