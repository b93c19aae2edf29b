/* Stand-in for the Umeng push SDK: a push message, read from the JSON that the push channel delivers. */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

	public final String msg_id;
	public final String text;

	public UMessage(String json) {
		try {
			JSONObject message = new JSONObject(json);
			msg_id = message.optString("msg_id");
			text = message.optJSONObject("body") == null ? "" : message.getJSONObject("body").optString("text");
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
