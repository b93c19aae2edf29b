/*
 * Receives the collected-hotel list reply. When the request completes, it posts a
 * CollectListRunnable that copies the parsed hotels into the activity.
 */
package com.velralio.businesstravel.modules.collect;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.hotelapi.CollectedHotelListHandler;

class CollectListCallback extends CollectedHotelListHandler {
    final HotelCollectActivity activity;

    CollectListCallback(HotelCollectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask task) {
        // The runnable reads this callback's hotels field, so it sees whatever the handler parsed.
        ThreadUtil.post(new CollectListRunnable(CollectListCallback.this));
    }
}
