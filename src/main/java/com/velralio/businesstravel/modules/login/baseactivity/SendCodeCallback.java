package com.velralio.businesstravel.modules.login.baseactivity;

import com.android.support.jhf.common.ToastUtil;
import com.android.support.jhf.http.client.request.base.RequestTask;
import com.velralio.businesstravel.api.member.MessageStatusResponse;

class SendCodeCallback extends MessageStatusResponse {
   
	final BaseLoginActivity activity;
	
	SendCodeCallback(BaseLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(RequestTask requesttask)
	{
		ToastUtil.show(activity.context, message);
		// The countdown starts when this response arrives, whatever its message, not when the
		// button is clicked.
		activity.refreshDefaultDates();
	}
}
