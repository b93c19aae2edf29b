/*
 * Runnable posted by HomeLoadCallback. It keeps the callback, but its run method does no work.
 */
package com.velralio.businesstravel.modules.home;

/**
 * 首页加载数据处理
 * 
 */
class HomeLoadUiTask implements Runnable {
    final HomeLoadCallback callback;

    HomeLoadUiTask(HomeLoadCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
