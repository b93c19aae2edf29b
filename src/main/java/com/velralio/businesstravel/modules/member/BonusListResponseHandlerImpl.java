/*
 * Receives the bonus list response for MemberGetBonusActivity; onComplete posts a
 * BonusListUpdateTask, which reads this handler's bonusList and refresh flag to update the
 * activity.
 */
package com.velralio.businesstravel.modules.member;

class BonusListResponseHandlerImpl extends com.velralio.businesstravel.api.member.GetBonusResponse {
    final MemberGetBonusActivity activity;
    final boolean refresh;

    BonusListResponseHandlerImpl(MemberGetBonusActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new BonusListUpdateTask(this));
    }
}
