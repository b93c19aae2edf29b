/*
 * Stand-in for the Agoo push channel (Umeng push transport): reads a push-server response, a JSON
 * object {"success":true,"data":{...}} or {"success":false,"errorCode":"..."}; anything else throws.
 */
package org.android.agoo.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

	public static ParseResult parse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		if (json.getBoolean("success")) {
			return new ParseResult(true, json.getJSONObject("data").toString(), null);
		}
		return new ParseResult(false, null, json.getString("errorCode"));
	}
}
