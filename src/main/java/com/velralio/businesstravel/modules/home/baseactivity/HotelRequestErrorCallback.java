/*
 * Handles failure of a hotel list request. It builds a message from the error with ErrorMessages,
 * shows it as a toast when the message is non-empty, and always passes the raw failure to the
 * activity's onRequestFailed hook.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.ErrorMessages;
import com.android.support.jhf.http.ResponseCallback;

import org.apache.http.Header;

class HotelRequestErrorCallback implements ResponseCallback {
    final BaseHotelResultActivity activity;

    HotelRequestErrorCallback(BaseHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        StringBuffer sb = new StringBuffer();
        ErrorMessages.appendErrorMessage(sb, error);
        // An empty message skips the toast, but the hook below still runs.
        if (!TextUtils.isEmpty(sb.toString())) {
            ToastUtil.showToast(activity.context, sb.toString());
        }
        activity.onRequestFailed(statusCode, headers, responseBody, error);
    }
}
