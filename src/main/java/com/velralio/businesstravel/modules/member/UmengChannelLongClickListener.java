/*
 * A long press on the attached view shows the UMENG_CHANNEL metadata string as a toast.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class UmengChannelLongClickListener implements View.OnLongClickListener{
    final MemberCenterActivity activity;

    UmengChannelLongClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onLongClick(View v) {
        // shows the distribution channel read from the app's metadata
        final String channelCode = com.android.support.jhf.helper.MetaDataUtils.getMetaDataString(this.activity.context, "UMENG_CHANNEL");
        com.android.support.jhf.c.ToastUtil.showToast(this.activity.context, channelCode);
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still run after it.
        return false;
    }
}
