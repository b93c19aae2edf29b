/*
 * Merges received used-bonus entries into MemberGetUseBonusActivity's useBonusList and then
 * notifies its adapter.
 */
package com.velralio.businesstravel.modules.member;

class UseBonusListUpdateTask implements Runnable {
    final UseBonusListResponseHandlerImpl owner;

    UseBonusListUpdateTask(UseBonusListResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With refresh true, entries are appended; an empty result only shows the
        // no-more-information toast and leaves the list unchanged.
        if (this.owner.refresh) {
            if (this.owner.usedBonusList.size() == 0) {
                com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, "没有更多信息");
            } else {
                this.owner.activity.useBonusList.addAll(this.owner.usedBonusList);
            }
        } else {
            // Without refresh, the list is replaced: 10 shown entries and 3 received leave exactly
            // 3.
            this.owner.activity.useBonusList.clear();
            this.owner.activity.useBonusList.addAll(this.owner.usedBonusList);
        }
        this.owner.activity.useBonusAdapter.notifyDataSetChanged();
    }
}
