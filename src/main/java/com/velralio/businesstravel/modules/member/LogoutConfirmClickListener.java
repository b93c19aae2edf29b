/*
 * Left-button listener of the logout dialog; on click, it calls loadInviteInfo on the member
 * center activity reached through its owner.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class LogoutConfirmClickListener implements View.OnClickListener {
    final MemberCenterLogoutClickListener owner;

    LogoutConfirmClickListener(MemberCenterLogoutClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        this.owner.activity.loadInviteInfo();
    }
}
