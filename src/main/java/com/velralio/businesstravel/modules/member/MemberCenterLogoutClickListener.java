/*
 * Shows a confirmation dialog asking whether to leave the current account, with a left log-out
 * button wired to LogoutConfirmClickListener and a right cancel button wired to
 * LogoutCancelClickListener.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;

class MemberCenterLogoutClickListener implements View.OnClickListener {
    final MemberCenterActivity activity;

    MemberCenterLogoutClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both button listeners get this object and reach the activity through its activity field.
        final AlertDialogBuilder builder = new AlertDialogBuilder(this.activity.context, R.style.CustomAlertDialog);
        builder.setMessage("是否退出当前账号?");
        builder.setLeftButton("退出", new LogoutConfirmClickListener(this));
        builder.setRightButton("取消", new LogoutCancelClickListener(this));

        builder.show();
    }

}
