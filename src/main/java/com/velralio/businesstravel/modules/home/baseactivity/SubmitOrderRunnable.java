package com.velralio.businesstravel.modules.home.baseactivity;

/**
 * Posted through ThreadUtil to the UI thread, since it shows a dialog.
 */
class SubmitOrderRunnable implements Runnable {

	final SubmitOrderCallback owner;

	SubmitOrderRunnable(SubmitOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showSuccessDialog();
	}

}
