/*
 * The listener given to the right-hand cancel button of the delete confirmation dialog. It keeps
 * the activity it was built with.
 */
package com.velralio.businesstravel.modules.collect;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final HotelCollectActivity activity;

    CancelClickListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
