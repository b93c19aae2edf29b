/*
 * Background startup step: it loads the cached city list, waits two seconds when none was found,
 * and then posts InitFinishTask so openGuideOrHome runs through ThreadUtil.post.
 */
package com.velralio.businesstravel.modules.init;

import com.android.support.jhf.c.ThreadUtil;

import java.util.concurrent.TimeUnit;

/**
 * 异步加载缓存的初始化数据
 */
class InitTask implements Runnable {
	final InitActivity activity;
	InitTask(InitActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// A failed cache read is only logged, so startup still continues.
			activity.loadCachedConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.app.cityData == null) {
			try {
				TimeUnit.SECONDS.sleep(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		ThreadUtil.post(new InitFinishTask(this));
	}
}
