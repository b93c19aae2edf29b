/*
 * Right-button listener of the logout dialog; its click handler is empty, so pressing cancel runs
 * nothing here.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class LogoutCancelClickListener implements View.OnClickListener {
    final MemberCenterLogoutClickListener owner;

    LogoutCancelClickListener(MemberCenterLogoutClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
    }
}
