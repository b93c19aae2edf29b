/*
 * Logs the reply, then reads its status: only status 0 fills voiceUrl, and any other value fills
 * errorMessage.
 */
package com.velralio.businesstravel.order.request;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class VoiceUrlHandler extends BaseJsonResponseHandler {
    public int statusCode;
    public String errorMessage = "";
    public String voiceUrl = "";

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws Throwable {
        Logger.info(response.toString());
        JSONObject info = response.optJSONObject("response");
        // This is the body's status, not the HTTP code passed in the parameter of the same name. A
        // missing status becomes -1 and counts as an error, and whichever field is not filled
        // keeps "".
        this.statusCode = info.optInt("status", -1);
        if (this.statusCode != 0) {
            this.errorMessage = info.optString("msg", "");
        } else {
            this.voiceUrl = info.optString("voiceurl", "");
        }
    }

}
