/*
 * Finishes the MemberGetBonusActivity it was built with when the attached view is clicked, and
 * does nothing else.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class BonusFinishClickListener implements View.OnClickListener {
    final MemberGetBonusActivity activity;

    BonusFinishClickListener(MemberGetBonusActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
