/*
 * Receives the status-and-message response of a card upload; onComplete posts a
 * CardUploadResultTask that reads this handler's status and message to report the outcome.
 */
package com.velralio.businesstravel.modules.member;

class CardUploadResponseHandlerImpl extends com.velralio.businesstravel.api.member.StatusMessageResponse {
    final CardAuthenticateActivity activity;

    CardUploadResponseHandlerImpl(CardAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new CardUploadResultTask(this));
    }
}
