/*
 * Closes EmailAuthenticateActivity when clicked; it sends nothing and does not save any entered
 * email or code.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class EmailAuthenticateFinishClickListener implements View.OnClickListener{
    final EmailAuthenticateActivity activity;

    EmailAuthenticateFinishClickListener(EmailAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
