/*
 * After a successful delete, removes the row at the callback's stored position from the activity's
 * hotels and refreshes the adapter.
 */
package com.velralio.businesstravel.modules.collect;

class RemoveItemRunnable implements Runnable {
    final CancelCollectCallback callback;

    RemoveItemRunnable(CancelCollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hotels.remove(callback.position);
        callback.activity.adapter.notifyDataSetChanged();
    }
}
