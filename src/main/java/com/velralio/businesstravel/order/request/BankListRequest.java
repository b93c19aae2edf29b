/*
 * Requests "getbanklist" and sends an empty JSON object as its payload.
 */
package com.velralio.businesstravel.order.request;

import android.content.Context;

import com.velralio.businesstravel.api.request.BaseApiRequest;

import org.json.JSONObject;

public class BankListRequest extends BaseApiRequest {
	public BankListRequest(Context context){
		super(context);
		setRequest("getbanklist",new JSONObject());
	}

}
