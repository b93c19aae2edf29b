/*
 * Runnable posted by HomeNetworkErrorListener when a request finishes. It dismisses the
 * HomeActivity's wait dialog through the listener's activity.
 */
package com.velralio.businesstravel.modules.home;

/**
 * 首页，请求结束处理
 * 
 */
class HomeErrorUiTask implements Runnable {
    final HomeNetworkErrorListener listener;

    HomeErrorUiTask(HomeNetworkErrorListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissWaitDialog();
    }
}
