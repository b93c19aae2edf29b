/*
 * Handles the reply to the chain request, copying the parsed chains into the activity's cache and
 * then posting ChainDialogRunnable to open the chain dialog.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.city.CityChainHandler;
import com.velralio.businesstravel.model.Coupon;

class ChainListCallback extends CityChainHandler {

    final BaseHotelResultActivity activity;

    ChainListCallback(BaseHotelResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(RequestTask requestTask) {
        // The handler's own list becomes the cache. A placeholder entry with an empty title is
        // inserted at index 0, so index 0 is not a loaded chain.
        activity.chains = ((CityChainHandler) requestTask).chains;
        Coupon temp = new Coupon();
        temp.id = "不限";
        temp.title = "";
        activity.chains.add(0, temp);
        // The dialog is opened through ThreadUtil.post rather than called here.
        ThreadUtil.post(new ChainDialogRunnable(this));
    }
}
