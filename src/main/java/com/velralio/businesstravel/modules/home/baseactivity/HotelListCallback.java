/*
 * Handles a hotel list reply. It keeps the activity and whether the request was a load-more, and
 * on completion posts a HotelListUpdater through ThreadUtil so the list is merged outside
 * onComplete.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.HotelSearchResultHandler;

class HotelListCallback extends HotelSearchResultHandler {
    final BaseHotelResultActivity activity;
    final boolean loadMore;

    HotelListCallback(BaseHotelResultActivity activity, boolean loadMore) {
        super();
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onComplete(RequestTask requestTask) {
        ThreadUtil.post(new HotelListUpdater(this, requestTask));
    }
}
