/*
 * Receives the used-coupon list for RedPurseActivity; onComplete posts a RedPurseListUpdateTask,
 * which reads this handler's couponList and refresh flag to update the activity.
 */
package com.velralio.businesstravel.modules.member;

class RedPurseListResponseHandlerImpl extends com.velralio.businesstravel.api.member.GetUsedCouponsResponse {
    final RedPurseActivity activity;
    final boolean refresh;

    RedPurseListResponseHandlerImpl(RedPurseActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onComplete(com.android.support.jhf.http.async.client.core.RequestTask task) {
        com.android.support.jhf.c.ThreadUtil.post(new RedPurseListUpdateTask(this));
    }
}
