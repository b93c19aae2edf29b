package com.velralio.businesstravel.modules.login;

import android.text.TextUtils;
import android.view.View;

import com.android.support.jhf.c.ToastUtil;

/**
 * Handles the submit click. What gets checked depends on activity.loginFlag: 0 needs only an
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
    
    if(activity.loginFlag == 0)
    {
        if(TextUtils.isEmpty(activity.inviteInput.getEditText().getText().toString()))
            ToastUtil.showToast(activity.context, "\u8BF7\u586B\u5199\u9080\u8BF7\u7801");
        else
            activity.submitInviteCode();
    } else
    if(1 == activity.loginFlag)
    {
        StringBuilder stringbuilder = new StringBuilder();
        // For type 1, a blank invite code is rejected only while memberLogin is null. Once a
        // result is stored, the invite code may be left empty.
        if(activity.memberLogin == null && TextUtils.isEmpty(activity.inviteInput.getEditText().getText().toString()))
            ToastUtil.showToast(activity.context, "\u8BF7\u586B\u5199\u9080\u8BF7\u7801");
        else
        if(!activity.validateAll(stringbuilder))
            ToastUtil.showToast(activity.context, stringbuilder.toString());
        else
            activity.bindUnionAccount();
    }
}
}
