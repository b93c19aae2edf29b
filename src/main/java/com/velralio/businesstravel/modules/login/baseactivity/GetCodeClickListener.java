/*
 * Handles a get-code tap. With a valid phone it stores the number for initViews to restore, sends
 * the code request and moves focus to the code field; otherwise it toasts the reason validatePhone
 * wrote.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

import android.view.View;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.base.util.AccountPrefs;

class GetCodeClickListener implements android.view.View.OnClickListener {
   
	final BaseLoginActivity activity;
	
	GetCodeClickListener(BaseLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
     	// A fresh builder is needed because validatePhone appends without clearing.
     	StringBuilder sb = new StringBuilder();
        if (activity.validatePhone(sb))
        {
            //记录当前的手机号
        	AccountPrefs.savePhone(activity.context, activity.phoneInput.getEditText().getText().toString());
        	activity.requestVerifyCode();
        	activity.yzmInput.getEditText().requestFocus();
        } else
        {
        	ToastUtil.showToast(activity.context, sb.toString());
        }
    }
}
