/*
 * The title-bar listener used outside edit mode. It turns editing on, redraws the rows and
 * rebuilds the title bar, which then offers the done button.
 */
package com.velralio.businesstravel.modules.collect;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final HotelCollectActivity activity;

    SelectAllClickListener(HotelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.setEditing(true);
        activity.adapter.notifyDataSetChanged();
        activity.initTitleBar();
    }
}
