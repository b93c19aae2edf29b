/*
 * Finishes MemberLeveActivity when the attached view is clicked; nothing else is done.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class MemberLevelFinishClickListener implements View.OnClickListener{
    final MemberLeveActivity activity;

    MemberLevelFinishClickListener(MemberLeveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
