package com.velralio.businesstravel.modules.home.baseactivity;

/**
 * Runs on the ThreadUtil thread, not the UI thread.
 */
class SubmitOrderRunnable implements Runnable {

	final SubmitOrderCallback owner;

	SubmitOrderRunnable(SubmitOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshDefaultDates();
	}

}
