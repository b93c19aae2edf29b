/*
 * Handles a pull-to-refresh on the coupon list by calling RedPurseActivity.loadData with refresh
 * set to true and then posting a RedPurseListRefreshTask to end the refresh.
 */
package com.velralio.businesstravel.modules.member;

import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

class RedPurseListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RedPurseActivity activity;

    RedPurseListRefreshListener(RedPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        RedPurseActivity.loadData(this.activity, true);
        // The task is posted as soon as loadData returns and does not wait for
        // RedPurseListResponseHandlerImpl.
        com.android.support.jhf.c.ThreadUtil.post(new RedPurseListRefreshTask(this));
    }
}
