/*
 * Runnable posted by HomeRefreshCallback. Through the LocationReceiver's activity, it fills in the
 * current location first and then refreshes the search labels.
 */
package com.velralio.businesstravel.modules.home;

/**
 * 首页，位置刷新处理
 * 
 */
class HomeRefreshTask implements Runnable {

    final HomeRefreshCallback callback;

    HomeRefreshTask(HomeRefreshCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.fillCurrentLocation();
        callback.owner.activity.refreshSearchLabels();
    }
}
