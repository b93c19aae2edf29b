/*
 * Reads the msg and status strings from the nested response object of a JSON reply into protected
 * fields.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class AddEmailResponse extends BaseJsonResponseHandler
{
	protected String status, message;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable
	{
		JSONObject json = response.optJSONObject("response");

		// Without a response object, both fields stay null. With one, a missing msg or status
		// becomes an empty string.
		if (json != null)
		{
			this.message = json.optString("msg", "");
			this.status = json.optString("status", "");
		}
	}
}
