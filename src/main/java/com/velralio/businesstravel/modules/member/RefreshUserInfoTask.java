/*
 * Runnable posted by UpdateUserInfoTask as its final step; it redraws the certification info
 * through showCertification.
 */
package com.velralio.businesstravel.modules.member;

class RefreshUserInfoTask implements Runnable {
	final UpdateUserInfoTask	task;

	RefreshUserInfoTask(UpdateUserInfoTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.parent.activity.showCertification();
	}
}
