/*
 * Starts a manual update check when the control gets a primary click. It shows a wait dialog and
 * turns off the agent's automatic popup so that UpdateCheckCallback decides what to show, then it
 * forces the check.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateButtonHandler extends ContextClickListener {
	final MemberCenterActivity	activity;

	CheckUpdateButtonHandler(MemberCenterActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClickPrimary(View arg0) {
		activity.showWaitDialog("正在加载...", null);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateCheckCallback(this));
		UmengUpdateAgent.forceUpdate(activity.context);
	}

	/**
	 * A secondary click does nothing.
	 */
	@Override
	public void onClickSecondary(View arg0) {}
}
