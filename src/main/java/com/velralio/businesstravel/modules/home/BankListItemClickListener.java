/*
 * Item click listener for the bank list. It returns the clicked bank to the caller as a RESULT_OK
 * result, then closes the list with its animation.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 银行信息列表项目单击监听
 * 
 */
class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final BankListActivity activity;

    BankListItemClickListener(BankListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // While the activity's banks list is still null, a click neither sets a result nor closes
        // the screen.
        if (activity.banks != null) {
            Intent i = new Intent();
            // The bank at the clicked position is put under the key "bank", and it must be
            // Serializable for this cast to succeed.
            i.putExtra("bank", (Serializable) activity.banks.get(position));
            activity.setResult(Activity.RESULT_OK, i);
            activity.closeWithAnimation();
        }
    }
}
