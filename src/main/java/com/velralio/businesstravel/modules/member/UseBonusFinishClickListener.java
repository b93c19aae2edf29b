/*
 * Finishes MemberGetUseBonusActivity when the attached view is clicked, and does nothing else.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class UseBonusFinishClickListener implements View.OnClickListener {
    final MemberGetUseBonusActivity activity;

    UseBonusFinishClickListener(MemberGetUseBonusActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
