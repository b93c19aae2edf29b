/*
 * Finishes CardAuthenticateActivity on click, without uploading anything and without setting a
 * result.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class CardAuthenticateFinishClickListener implements View.OnClickListener {
    final CardAuthenticateActivity activity;

    CardAuthenticateFinishClickListener(CardAuthenticateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
