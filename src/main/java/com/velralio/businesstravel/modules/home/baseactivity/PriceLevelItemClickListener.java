/*
 * Handles a row tap in the price level dialog. The row position becomes the query's priceIndex,
 * page 1 is requested, and the dialog is cancelled.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;

class PriceLevelItemClickListener implements AdapterView.OnItemClickListener {
    final PriceLevelDialog priceLevelDialog;
    final BaseHotelResultActivity hotelActivity;

    PriceLevelItemClickListener(BaseHotelResultActivity activity,
        PriceLevelDialog priceLevelDialog) {
        this.hotelActivity = activity;
        this.priceLevelDialog = priceLevelDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The position is used directly as the index; for example, the third row sets priceIndex
        // to 2. The request is sent before the dialog is cancelled.
        hotelActivity.currentHotelSearchCondition.priceIndex = position;
        hotelActivity.requestHotels(false);
        priceLevelDialog.cancel();
    }
}
