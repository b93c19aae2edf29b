/*
 * Receives the result of the forced update check started by CheckUpdateButtonHandler and shows
 * matching feedback: the agent's own update dialog, an alert saying the app is current, or a
 * network-timeout toast.
 */
package com.velralio.businesstravel.modules.member;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckCallback implements UmengUpdateListener {
	final CheckUpdateButtonHandler	task;

	UpdateCheckCallback(CheckUpdateButtonHandler task) {
		super();
		this.task = task;
	}

	@Override
	public void onUpdateReturned(int status, UpdateResponse response) {
		switch (status) {
		case 0: // 有更新
			UmengUpdateAgent.showUpdateDialog(task.activity.context, response);
			break;
		case 1: // 无更新
			AlertDialogBuilder dialog = new AlertDialogBuilder(task.activity.context,
					R.style.CustomAlertDialog);
			dialog.setMessage("您当前使用的版本已经是最新的");
			// The single OK button is given NoOpClickListener; with no other buttons added, the
			// alert only informs.
			dialog.setLeftButton("确定", new NoOpClickListener(this));
			dialog.hideButtons();
			dialog.show();
			break;
		case 3: // 超时
			ToastUtil.showToast(task.activity.context, "网络超时");
		}
		// Runs after every status, including unhandled ones such as 2, so the wait dialog opened
		// on click is always closed.
		task.activity.dismissWaitDialog();
	}
}
