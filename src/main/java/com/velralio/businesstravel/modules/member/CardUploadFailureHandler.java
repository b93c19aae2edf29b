/*
 * Handles a failed card upload by toasting the error text and then posting a CardUploadFailureTask
 * that dismisses the wait dialog.
 */
package com.velralio.businesstravel.modules.member;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.jhf.http.ErrorMessages;
import com.android.support.jhf.http.ResponseHandlerAdapter;

import org.apache.http.Header;

class CardUploadFailureHandler extends ResponseHandlerAdapter {
    final CardAuthenticateActivity activity;

    CardUploadFailureHandler(CardAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The toast is tried only when the context is an Activity; otherwise no message is shown,
        // but the dialog is still dismissed below.
        if (this.activity.context != null && this.activity.context instanceof Activity) {
            final StringBuffer buffer = new StringBuffer();
            ErrorMessages.appendErrorMessage(buffer, error);
            // An empty error message shows no toast.
            if (!TextUtils.isEmpty(buffer.toString())) {
                com.android.support.jhf.c.ToastUtil.showToast(this.activity.context, buffer.toString());
            }
        }
        com.android.support.jhf.c.ThreadUtil.post(new CardUploadFailureTask(this));
    }
}
