/*
 * Handles a choice in the price-level dialog. It saves the row view's tag to account preferences,
 * records the position as the query's priceIndex, shows the matching hotelLevels label, and
 * cancels the dialog.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;

/**
 * 首页，价格等级列表子项单击监听
 * 
 */
class HomeDialogItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;
    final PriceLevelDialog dialog;

    HomeDialogItemClickListener(HomeActivity activity, PriceLevelDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = (String) view.getTag();
        AccountPrefs.saveTag(activity.context, tag);
        activity.app.query.priceIndex = position;
        // The position indexes app.hotelLevels directly, so row 2 shows hotelLevels[2]. The dialog
        // rows must follow that array's order.
        activity.priceTextView.setText(activity.app.hotelLevels[activity.app.query.priceIndex]);
        dialog.cancel();
    }
}
