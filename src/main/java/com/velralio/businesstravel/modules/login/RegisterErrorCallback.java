package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.RecommendResponse;

class RegisterErrorCallback extends RecommendResponse {
   
	final RegisterSucceedActivity activity;
	
	RegisterErrorCallback(RegisterSucceedActivity activity){
		this.activity = activity;
	}
	 @Override
	 public void onComplete(RequestTask requesttask)
	 {
	         // Shows the server message, then calls finishWithSuccess, so this path also ends the
	         // register flow.
	         ToastUtil.showToast(activity.context, message);
	         activity.finishWithSuccess();
     }
}
