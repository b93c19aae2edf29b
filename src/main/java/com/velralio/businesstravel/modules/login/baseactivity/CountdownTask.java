/*
 * Scheduled task for one countdown that holds the activity, its own executor and the remaining
 * seconds, starting at 60. Each run posts a CountdownTick through ThreadUtil.post, where the count
 * and the button change.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

import com.android.support.jhf.c.ThreadUtil;

import java.util.concurrent.ScheduledExecutorService;

class CountdownTask implements Runnable {

	final BaseLoginActivity activity;
	final ScheduledExecutorService executor;
    int remainingSeconds;
	
	CountdownTask(BaseLoginActivity activity , final ScheduledExecutorService executor){
		this.activity = activity;
		this.executor = executor;
		 remainingSeconds = 60;
	}
	
	@Override
	public void run()
    {
        ThreadUtil.post(new CountdownTick(this));
    }
}
