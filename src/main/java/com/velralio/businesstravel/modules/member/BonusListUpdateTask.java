/*
 * Merges a received bonus page into MemberGetBonusActivity's list and then notifies its adapter.
 */
package com.velralio.businesstravel.modules.member;

class BonusListUpdateTask implements Runnable {
    final BonusListResponseHandlerImpl owner;

    BonusListUpdateTask(BonusListResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With refresh true, items are appended; an empty result only shows the
        // no-more-information toast and leaves the list unchanged.
        if (this.owner.refresh) {
            if (this.owner.bonusList.size() == 0) {
                com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, "没有更多信息");
            } else {
                this.owner.activity.bonusList.addAll(this.owner.bonusList);
            }
        } else {
            // Without refresh, the list is replaced: 10 shown items and 3 received leave exactly
            // 3.
            this.owner.activity.bonusList.clear();
            this.owner.activity.bonusList.addAll(this.owner.bonusList);
        }
        this.owner.activity.bonusAdapter.notifyDataSetChanged();
    }
}
