/*
 * Reads msg as a string and status as an int from a reply's response object.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class MessageStatusResponse extends BaseJsonResponseHandler
{
	public String message;
	public int status;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// getJSONObject throws JSONException when response is missing, and onSuccess passes that
		// exception on.
		JSONObject json = response.getJSONObject("response");

		this.message = json.optString("msg", "");
		// Gives -1 when status is missing or not numeric; "3" becomes 3.
		this.status = json.optInt("status", -1);
	}

}
