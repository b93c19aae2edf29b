/*
 * Opens MemberLeveActivity with the member center's memberInfo under the MemberManaged extra, read
 * at click time, so it carries whatever MemberInfoUpdateTask last stored.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class MemberLevelClickListener implements View.OnClickListener {
    final MemberCenterActivity activity;

    MemberLevelClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity.context, MemberLeveActivity.class);
        intent.putExtra("MemberManaged", this.activity.memberInfo);
        this.activity.startActivity(intent);
    }
}
