/*
 * Replaces the activity's hotel list with the fetched one and switches between the empty layout
 * and the list. It then leaves edit mode and refreshes the adapter and the title bar.
 */
package com.velralio.businesstravel.modules.collect;

class CollectListRunnable implements Runnable {
    final CollectListCallback callback;

    CollectListRunnable(CollectListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hotels.clear();
        callback.activity.hotels.addAll(callback.hotels);
        if (callback.activity.hotels.size() == 0) {
            callback.activity.showEmptyView();
        } else {
            callback.activity.showListView();
        }
        callback.activity.adapter.setEditing(false);
        callback.activity.adapter.notifyDataSetChanged();
        // This runs last because initTitleBar reads hotels.size() and the editing flag, both set
        // just above, to choose the right button.
        callback.activity.initTitleBar();
    }
}
