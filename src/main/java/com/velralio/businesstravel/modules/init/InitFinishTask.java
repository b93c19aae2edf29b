package com.velralio.businesstravel.modules.init;

/**
 * Runs openGuideOrHome on the task's activity after ThreadUtil.post hands it over.
 */
class InitFinishTask implements Runnable {
	final InitTask task;
	InitFinishTask(InitTask task) {
		this.task = task;
	}
	@Override
	public void run() {
		task.activity.openGuideOrHome();
	}
}
