/*
 * Stores the received profile on MemberLeveActivity, then shows its level and uses the profile
 * name as the level description.
 */
package com.velralio.businesstravel.modules.member;

class MemberLevelUpdateTask implements Runnable {
    final MemberLevelResponseHandler owner;

    MemberLevelUpdateTask(MemberLevelResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.memberInfo = this.owner.profile;
        int level = 0;
        try {
            // The level is parsed from idNumber: text such as "3" gives 3, while null or
            // non-numeric text leaves it at 0.
            level = Integer.parseInt(this.owner.activity.memberInfo.idNumber);
        } catch (Exception e) {
            // a non-numeric level is shown as level 0
        }
        MemberLeveActivity.showMemberLevel(this.owner.activity, level);
        this.owner.activity.memberLevelDescTextView.setText(this.owner.activity.memberInfo.name);
    }
}
