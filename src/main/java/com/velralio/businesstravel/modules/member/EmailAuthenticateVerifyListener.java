/*
 * Submits the emailed verification code once the email and code pass validateEmailAndCode; a
 * failing check instead toasts the text written into info. The secondary click does nothing.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

class EmailAuthenticateVerifyListener extends ContextClickListener {
    final EmailAuthenticateActivity activity;

    EmailAuthenticateVerifyListener(EmailAuthenticateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onClickPrimary(View v) {
        final StringBuilder info = new StringBuilder();
        if (!this.activity.validateEmailAndCode(info)) {
            com.android.support.jhf.c.ToastUtil.showToast(this.activity.context, info.toString());
        } else {
            this.activity.submitVerifyCode();
        }
    }

    @Override
    public void onClickSecondary(View v) {

    }
}
