/*
 * Runnable that marks the pull-to-refresh list of the owning listener's activity as done
 * refreshing.
 */
package com.velralio.businesstravel.modules.member;

class MessageListRefreshTask implements Runnable {
    final MessageListRefreshListener owner;

    MessageListRefreshTask(MessageListRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.listView.onRefreshComplete();
    }
}
