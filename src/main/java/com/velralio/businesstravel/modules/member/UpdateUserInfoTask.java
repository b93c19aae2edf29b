/*
 * Runnable that copies the loaded profile into the activity's certificationInfo and toasts its
 * message when the status is not "0" and the message is non-empty. It then posts
 * RefreshUserInfoTask to redraw the screen.
 */
package com.velralio.businesstravel.modules.member;

import android.text.TextUtils;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;

class UpdateUserInfoTask implements Runnable {
	final LoadUserInfoCallback	parent;

	UpdateUserInfoTask(LoadUserInfoCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		// Assigned before the check and before the refresh is posted, so showCertification reads
		// this new profile.
		parent.activity.certificationInfo = parent.profile;
		if (!"0".equals(parent.activity.certificationInfo.status)
				&& !TextUtils.isEmpty(parent.activity.certificationInfo.message)) {
			ToastUtil.showToast(parent.activity.context,
					parent.activity.certificationInfo.message);
		}
		ThreadUtil.post(new RefreshUserInfoTask(this));
	}
}
