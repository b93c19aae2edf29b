/*
 * Runs when the get-code request completes, showing the response message and calling
 * startCountdown. The button therefore stays usable until the request finishes.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.MessageStatusResponse;

class SendCodeCallback extends MessageStatusResponse {
   
	final BaseLoginActivity activity;
	
	SendCodeCallback(BaseLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(RequestTask requesttask)
	{
		ToastUtil.showToast(activity.context, message);
		activity.startCountdown();
	}
}
