/*
 * Cancel listener for the city picker's loading dialog. Cancelling the dialog closes the whole
 * HotelCitySelectActivity through closeActivity.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.b.LoadingDialog.OnDialogCancelListener;

/**
 * 城市选择列表处理
 * 
 */
class CitySelectDismissListener implements OnDialogCancelListener {

    final HotelCitySelectActivity activity;

    CitySelectDismissListener(HotelCitySelectActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.closeActivity();
    }
}
