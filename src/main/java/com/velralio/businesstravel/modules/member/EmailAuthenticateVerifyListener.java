package com.velralio.businesstravel.modules.member;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.GuardedClickListener;

/**
 * Submits the email code once both the email and the code pass validation.
 */
class EmailAuthenticateVerifyListener extends GuardedClickListener {
    final EmailAuthenticateActivity activity;

    EmailAuthenticateVerifyListener(EmailAuthenticateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onAllowedClick(View v) {
        final StringBuilder info = new StringBuilder();
        // On failure the validator's reason is toasted and nothing is sent.
        if (!this.activity.validateEmailAndCode(info)) {
            com.android.support.jhf.ui.ToastUtil.show(this.activity.context, info.toString());
        } else {
            this.activity.submitVerifyCode();
        }
    }

    /**
     * Blocked clicks are dropped silently.
     */
    @Override
    public void onDeniedClick(View v) {

    }
}
