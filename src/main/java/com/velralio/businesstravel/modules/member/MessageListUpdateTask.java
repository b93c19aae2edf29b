/*
 * Merges received notices into MessageCenterActivity's messageList and then notifies its adapter.
 */
package com.velralio.businesstravel.modules.member;

class MessageListUpdateTask implements Runnable {
    final MessageListResponseHandlerImpl owner;

    MessageListUpdateTask(MessageListResponseHandlerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With refresh true, notices are appended; an empty result only shows the
        // no-more-information toast and leaves the list unchanged.
        if (this.owner.refresh) {
            if (this.owner.noticeList.size() == 0) {
                com.android.support.jhf.c.ToastUtil.showToast(this.owner.activity.context, "没有更多信息");
            } else {
                this.owner.activity.messageList.addAll(this.owner.noticeList);
            }
        } else {
            // Without refresh, the list is replaced: 10 shown messages and 3 received leave
            // exactly 3.
            this.owner.activity.messageList.clear();
            this.owner.activity.messageList.addAll(this.owner.noticeList);
        }
        this.owner.activity.messageAdapter.notifyDataSetChanged();
    }
}
