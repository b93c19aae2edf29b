/*
 * Click listener that closes a BankListActivity through its closeWithAnimation method. The item
 * click listener ends the list through the same method.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class BankListCloseClickListener implements View.OnClickListener {

    final BankListActivity activity;

    BankListCloseClickListener(BankListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeWithAnimation();
    }
}
