/*
 * Receives the notice list response for MessageCenterActivity; onComplete posts a
 * MessageListUpdateTask, which reads this handler's noticeList and refresh flag to update the
 * activity.
 */
package com.velralio.businesstravel.modules.member;

class MessageListResponseHandlerImpl extends com.velralio.businesstravel.api.member.GetNoticeResponse {
    final MessageCenterActivity activity;
    final boolean refresh;

    MessageListResponseHandlerImpl(MessageCenterActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new MessageListUpdateTask(this));
    }
}
