package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.common.ToastUtil;
import com.android.support.jhf.http.client.request.base.RequestTask;
import com.velralio.businesstravel.api.member.RecommendResponse;

class RegisterErrorCallback extends RecommendResponse {
   
	final RegisterSucceedActivity activity;
	
	RegisterErrorCallback(RegisterSucceedActivity activity){
		this.activity = activity;
	}
	 @Override
	 public void onComplete(RequestTask requesttask)
	 {
	         // Shows the server message, then calls onRegisterFinished, so this path also ends the
	         // register flow.
	         ToastUtil.show(activity.context, message);
	         activity.onRegisterFinished();
     }
}
