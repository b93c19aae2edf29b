/*
 * Finishes RedPurseActivity when the attached view is clicked, and does nothing else.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class RedPurseFinishClickListener implements View.OnClickListener {
    final RedPurseActivity activity;

    RedPurseFinishClickListener(RedPurseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
