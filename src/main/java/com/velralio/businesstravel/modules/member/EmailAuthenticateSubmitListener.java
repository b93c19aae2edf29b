/*
 * Sends an email verification code after checking the entered address. Only the primary click does
 * work; the secondary click is empty.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

class EmailAuthenticateSubmitListener extends ContextClickListener {
    final EmailAuthenticateActivity activity;

    EmailAuthenticateSubmitListener(EmailAuthenticateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onClickPrimary(View v) {

        final StringBuilder info = new StringBuilder();
        // When validateEmail fails, it leaves its reason in info, and that text becomes the toast.
        if (!this.activity.validateEmail(info)) {
            com.android.support.jhf.c.ToastUtil.showToast(this.activity.context, info.toString());
        } else {

            // The address is saved to AccountPrefs before the code is sent, so it stays saved even
            // if sending then fails.
            com.velralio.businesstravel.base.util.AccountPrefs.saveEmail(this.activity.context, this.activity.emailInput.getEditText().getText().toString());
            this.activity.sendEmailCode();
        }
    }

    @Override
    public void onClickSecondary(View v) {

    }
}
