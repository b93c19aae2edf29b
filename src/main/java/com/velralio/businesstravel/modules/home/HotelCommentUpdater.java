/*
 * Applies a loaded review page to HotelDetailActivity: it merges the reviews into commentList,
 * rebuilds listItems from that list, and sends message 0 so the activity's handler refreshes the
 * adapter.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ToastUtil;

class HotelCommentUpdater implements Runnable {

	final HotelCommentCallback owner;
	
	HotelCommentUpdater(HotelCommentCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.loadMore) {
			// An empty appended page leaves commentList as it was and only shows a no-more toast.
			if (owner.reviews.size() == 0) {
				ToastUtil.showToast(owner.activity.context, "没有更多信息");
			} else {
				owner.activity.commentList.addAll(owner.reviews);
			}
		} else {
			owner.activity.commentList.clear();
			owner.activity.commentList.addAll(owner.reviews);
		}

		owner.activity.listItems.clear();
		// If no comments exist, a single placeholder string row is shown instead.
		if (owner.activity.commentList.size() == 0) {
			owner.activity.listItems.add("暂无点评信息");
		} else {
			owner.activity.listItems.addAll(owner.activity.commentList);
		}

		owner.activity.handler.sendEmptyMessage(0);
	}

}
