/*
 * Response handler whose onSuccess does nothing, so the body of a successful reply is dropped.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class EmptyResponseHandler extends BaseJsonResponseHandler
{

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		
	}

}
