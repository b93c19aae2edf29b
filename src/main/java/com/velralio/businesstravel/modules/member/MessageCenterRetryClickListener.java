/*
 * On click, calls goBack on MessageCenterActivity and does nothing else; any navigation is up to
 * that method.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class MessageCenterRetryClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterRetryClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.goBack();
    }
}
