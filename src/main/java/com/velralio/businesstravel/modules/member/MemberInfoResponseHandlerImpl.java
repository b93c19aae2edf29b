/*
 * Receives the managed profile for MemberCenterActivity; onComplete posts a MemberInfoUpdateTask
 * that copies this handler's profile into the activity.
 */
package com.velralio.businesstravel.modules.member;

class MemberInfoResponseHandlerImpl extends com.velralio.businesstravel.api.member.ManagedProfileResponse {
    final MemberCenterActivity activity;

    MemberInfoResponseHandlerImpl(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new MemberInfoUpdateTask(this));
    }
}
