/*
 * On a successful text response, stores an empty user id through DeviceInfo and finishes
 * MemberCenterActivity. The status and response text are ignored, and failure handling is left to
 * TextResponseHandler.
 */
package com.velralio.businesstravel.modules.member;

import com.android.support.jhf.http.async.client.core.TextResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

class LogoutResponseHandler extends TextResponseHandler {
    final MemberCenterActivity activity;

    LogoutResponseHandler(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSuccess(int statusCode, Header[] headers, String responseString, HttpResponse resp) {
        com.velralio.businesstravel.base.util.DeviceInfo.saveUserId(this.activity.context, "");
        this.activity.finish();
    }
}
