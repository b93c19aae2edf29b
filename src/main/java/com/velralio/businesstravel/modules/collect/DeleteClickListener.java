/*
 * A dialog button listener that sends the delete-collection request for the key and list position
 * captured when the confirmation dialog was built.
 */
package com.velralio.businesstravel.modules.collect;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final HotelCollectActivity activity;
    final String hotelName;
    final int position;

    DeleteClickListener(HotelCollectActivity activity, String hotelName, int position) {
        this.activity = activity;
        this.hotelName = hotelName;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // hotelName holds the value confirmDelete received, which is the row's email field.
        activity.cancelCollect(hotelName, position);
    }
}
