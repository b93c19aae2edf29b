/*
 * When the loading dialog reports cancellation, calls configureClient on the HttpRequestManager
 * from getInstance with the activity's context and true; it does not touch the activity.
 */
package com.velralio.businesstravel.modules.member;

class CardAuthenticateRetryCallback implements com.android.support.jhf.b.LoadingDialog.OnDialogCancelListener {
    final CardAuthenticateActivity activity;

    CardAuthenticateRetryCallback(CardAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        com.android.support.jhf.http.HttpRequestManager.getInstance().configureClient(this.activity.context, true);
    }
}
