/*
 * A click listener that closes the hotel collection screen by calling finish on the activity it
 * holds.
 */
package com.velralio.businesstravel.modules.collect;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HotelCollectActivity activity;

    BackClickListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
