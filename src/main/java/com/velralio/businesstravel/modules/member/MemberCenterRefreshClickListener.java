/*
 * On click, calls share on MemberCenterActivity; it does nothing else and keeps no state of its
 * own.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class MemberCenterRefreshClickListener implements View.OnClickListener {
    final MemberCenterActivity activity;

    MemberCenterRefreshClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.share();
    }
}
