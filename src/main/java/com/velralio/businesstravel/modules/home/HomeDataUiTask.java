/*
 * Runnable posted by HomeDataCallback that dismisses the HomeActivity's wait dialog once the city
 * detail has been stored.
 */
package com.velralio.businesstravel.modules.home;

/**
 * 首页，请求数据处理
 * 
 */
class HomeDataUiTask implements Runnable {
    final HomeDataCallback task;

    HomeDataUiTask(HomeDataCallback task) {
        super();

        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissWaitDialog();
    }
}
