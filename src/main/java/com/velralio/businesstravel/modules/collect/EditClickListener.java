/*
 * The title-bar listener used while editing. It turns editing off, redraws the rows and rebuilds
 * the title bar, so the button reads edit again.
 */
package com.velralio.businesstravel.modules.collect;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final HotelCollectActivity activity;

    EditClickListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.setEditing(false);
        activity.adapter.notifyDataSetChanged();
        activity.initTitleBar();
    }
}
