/*
 * Response handler whose onSuccess has an empty body, so a successful reply is accepted and
 * nothing from it is kept.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

/**
 * 忽略实际的JSON返回内容
 */
public class IgnoredResponseHandler extends BaseJsonResponseHandler
{

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{}

}
