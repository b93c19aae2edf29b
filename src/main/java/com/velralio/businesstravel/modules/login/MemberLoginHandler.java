/*
 * Response handler for the phone login request. On completion it posts MemberLoginResultTask
 * through ThreadUtil.post, and that task reads the parsed loginResult and updates LoginActivity.
 */
package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.CheckLoginResponse;

class MemberLoginHandler extends CheckLoginResponse {

	final LoginActivity activity;

	MemberLoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask request) {
		ThreadUtil.post(new MemberLoginResultTask(this));
	}
}
