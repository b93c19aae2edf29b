/*
 * Opens MessageCenterActivity from the member center with a plain intent that carries no extras
 * and asks for no result.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class MessageCenterClickListener implements View.OnClickListener {
    final MemberCenterActivity activity;

    MessageCenterClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity.context, MessageCenterActivity.class);
        this.activity.startActivity(intent);
    }
}
