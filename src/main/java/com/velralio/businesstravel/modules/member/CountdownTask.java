/*
 * Runnable that ticks the verification-code button's resend countdown down by one on each run,
 * using the counter shared with EmailCodeCountdownTask. When the counter reaches zero it restores
 * the button and stops the owner's executor.
 */
package com.velralio.businesstravel.modules.member;

class CountdownTask implements Runnable {
	final EmailCodeCountdownTask	owner;

	CountdownTask(EmailCodeCountdownTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.countdownSeconds--;
		if (owner.countdownSeconds == 0) {
			owner.activity.getYzmButton.setText("获取验证码");
			// The executor is shut down between the text reset and re-enabling, so no further
			// ticks run once zero is reached.
			owner.service.shutdownNow();
			owner.activity.getYzmButton.setEnabled(true);
		} else {
			owner.activity.getYzmButton.setEnabled(false);
			owner.activity.getYzmButton.setText("重发(" + owner.countdownSeconds
					+ ")");
		}
	}
}
