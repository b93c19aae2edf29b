/*
 * Builds the updatecollectionsequence call from two caller-supplied strings, which are sent
 * without any parsing.
 */
package com.velralio.businesstravel.hotelapi;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.velralio.businesstravel.api.request.BaseApiRequest;

/**
 *更换用户的收藏的出现顺序
 */
public class UpdateCollectionSequenceRequest extends BaseApiRequest
{
	
	/**
	 *更换用户的收藏的出现顺序
	 * @param context
	 * @param Hotelget
	 * @param sequencearray
	 */
	public UpdateCollectionSequenceRequest(Context context,String Hotelget,String sequencearray)
	{
		super(context);
		JSONObject data = new JSONObject();
		try
		{
			// The Hotelget argument is sent under the key hotelarray, beside sequencearray. Both
			// are passed as plain strings, not as JSON arrays.
			data.put("hotelarray", Hotelget);
			data.put("sequencearray", sequencearray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		this.setRequest("updatecollectionsequence", data);
	}
}
