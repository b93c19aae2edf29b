/*
 * Stores the received profile on MemberCenterActivity and shows its score after a yuan sign; for
 * example, score 25 shows as ￥25.
 */
package com.velralio.businesstravel.modules.member;

class MemberInfoUpdateTask implements Runnable{
    final MemberInfoResponseHandlerImpl owner;

    MemberInfoUpdateTask(MemberInfoResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.memberInfo = this.owner.profile;
        this.owner.activity.cashAccountTextView.setText("￥" + this.owner.profile.score);
    }
}
