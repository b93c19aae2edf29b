/*
 * Opens the chain dialog on the callback's activity when run. ChainListCallback posts it through
 * ThreadUtil after storing the list.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

class ChainDialogRunnable implements Runnable {
    final ChainListCallback callback;

    ChainDialogRunnable(ChainListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showChainDialog();
    }
}
