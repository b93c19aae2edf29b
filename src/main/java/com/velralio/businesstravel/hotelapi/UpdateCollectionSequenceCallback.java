/*
 * Response handler with an empty onSuccess, so the reply body is ignored.
 */
package com.velralio.businesstravel.hotelapi;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

public class UpdateCollectionSequenceCallback extends BaseJsonResponseHandler 
{
	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject arg2)	throws Throwable 
	{
	}

}
