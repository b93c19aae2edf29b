/*
 * Receives the managed profile for MemberLeveActivity; onComplete posts a MemberLevelUpdateTask
 * that uses this handler's profile to show the level and description.
 */
package com.velralio.businesstravel.modules.member;

class MemberLevelResponseHandler extends com.velralio.businesstravel.api.member.ManagedProfileResponse {
    final MemberLeveActivity activity;

    MemberLevelResponseHandler(MemberLeveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new MemberLevelUpdateTask(this));
    }
}
