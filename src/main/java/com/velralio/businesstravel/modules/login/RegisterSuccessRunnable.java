/*
 * Applies a union create result to RegisterSucceedActivity by storing loginResult as memberLogin.
 * Once memberLogin is set, InviteCodeClickListener accepts a blank invite code. The runnable then
 * either saves the user number and finishes, or toasts the returned text.
 */
package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.base.util.DeviceInfo;

class RegisterSuccessRunnable implements Runnable {
   
	final RegisterSuccessCallback owner;
	
	RegisterSuccessRunnable(RegisterSuccessCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run()
    {
        owner.activity.memberLogin = owner.loginResult;
        // Only an expiry of "0" counts as success; any other value shows memberLogin.country as
        // the message.
        if("0".equals(owner.activity.memberLogin.expiry))
        {
            if(owner.loginResult != null)
            {
                DeviceInfo.saveUserId(owner.activity.context, owner.loginResult.number);
                owner.activity.finishWithSuccess();
            }
        } else
        {
            ToastUtil.showToast(owner.activity.context, owner.activity.memberLogin.country);
        }
    }
}
