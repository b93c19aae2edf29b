/*
 * Receives the used-bonus list for MemberGetUseBonusActivity; onComplete posts a
 * UseBonusListUpdateTask, which reads this handler's usedBonusList and refresh flag to update the
 * activity.
 */
package com.velralio.businesstravel.modules.member;

class UseBonusListResponseHandlerImpl extends com.velralio.businesstravel.api.member.GetUsedBonusResponse {
    final MemberGetUseBonusActivity activity;
    final boolean refresh;

    UseBonusListResponseHandlerImpl(MemberGetUseBonusActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new UseBonusListUpdateTask(this));
    }
}
