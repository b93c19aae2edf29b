/*
 * Merges received coupons into RedPurseActivity's redPurseList and then notifies its adapter.
 */
package com.velralio.businesstravel.modules.member;

class RedPurseListUpdateTask implements Runnable {
    final RedPurseListResponseHandlerImpl owner;

    RedPurseListUpdateTask(RedPurseListResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With refresh true, coupons are appended; an empty result only shows the
        // no-more-information toast and leaves the list unchanged.
        if (this.owner.refresh) {
            if (this.owner.couponList.size() == 0) {
                com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, "没有更多信息");
            } else {
                this.owner.activity.redPurseList.addAll(this.owner.couponList);
            }
        } else {
            // Without refresh, the list is replaced: 10 shown coupons and 3 received leave exactly
            // 3.
            this.owner.activity.redPurseList.clear();
            this.owner.activity.redPurseList.addAll(this.owner.couponList);
        }
        this.owner.activity.redPurseAdapter.notifyDataSetChanged();
    }
}
