package com.velralio.businesstravel.modules.login;

import android.text.TextUtils;
import android.view.View;

import com.android.support.jhf.common.ToastUtil;

/**
 * Handles the submit click. What gets checked depends on activity.registerType: 0 needs only an
 * invite code, and 1 also runs the phone and code checks before registering.
 */
class InviteCodeClickListener implements android.view.View.OnClickListener {
   
	final RegisterSucceedActivity activity;
	
	InviteCodeClickListener(RegisterSucceedActivity activity){
		this.activity = activity;
	}
    @Override
    public void onClick(View view)
    {
    
    if(activity.registerType == 0)
    {
        if(TextUtils.isEmpty(activity.inviteCodeInput.getEditText().getText().toString()))
            ToastUtil.show(activity.context, "\u8BF7\u586B\u5199\u9080\u8BF7\u7801");
        else
            activity.submitInviteCode();
    } else
    if(1 == activity.registerType)
    {
        StringBuilder stringbuilder = new StringBuilder();
        // For type 1, a blank invite code is rejected only while loginResult is null. Once a
        // result is stored, the invite code may be left empty.
        if(activity.loginResult == null && TextUtils.isEmpty(activity.inviteCodeInput.getEditText().getText().toString()))
            ToastUtil.show(activity.context, "\u8BF7\u586B\u5199\u9080\u8BF7\u7801");
        else
        if(!activity.validateAll(stringbuilder))
            ToastUtil.show(activity.context, stringbuilder.toString());
        else
            activity.submitRegister();
    }
}
}
