/*
 * Response callback for the managed profile request. When the request completes, it posts an
 * UpdateUserInfoTask through ThreadUtil, which stores the response's profile on the
 * EnterpriseCertificationActivity and then refreshes its certification view.
 */
package com.velralio.businesstravel.modules.member;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.member.ManagedProfileResponse;

class LoadUserInfoCallback extends ManagedProfileResponse {
	final EnterpriseCertificationActivity	activity;

	LoadUserInfoCallback(EnterpriseCertificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask arg0) {
		ThreadUtil.post(new UpdateUserInfoTask(this));
	}
}
