/*
 * Handles completion of a union create request for RegisterSucceedActivity. It does no work itself
 * and posts a RegisterSuccessRunnable through ThreadUtil.post; that runnable reads this callback's
 * loginResult and activity.
 */
package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.UnionCreateResponse;

class RegisterSuccessCallback extends UnionCreateResponse {
   
	final RegisterSucceedActivity activity;
	
	RegisterSuccessCallback(RegisterSucceedActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(RequestTask requesttask)
	{
		ThreadUtil.post(new RegisterSuccessRunnable(this));
    }
}
