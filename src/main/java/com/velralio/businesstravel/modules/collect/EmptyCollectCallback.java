/*
 * The callback for the sequence-update request. onComplete ignores the outcome, so the local order
 * stays as dragged whatever the server replies.
 */
package com.velralio.businesstravel.modules.collect;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.UpdateCollectionSequenceCallback;

class EmptyCollectCallback extends UpdateCollectionSequenceCallback {
    final HotelCollectActivity activity;

    EmptyCollectCallback(HotelCollectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask requestTask) {
    }
}
