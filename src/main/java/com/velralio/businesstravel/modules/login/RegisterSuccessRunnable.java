package com.velralio.businesstravel.modules.login;

import com.android.support.jhf.common.ToastUtil;
import com.velralio.businesstravel.base.util.DeviceInfo;

class RegisterSuccessRunnable implements Runnable {
   
	final RegisterSuccessCallback owner;
	
	RegisterSuccessRunnable(RegisterSuccessCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run()
    {
        // The result is stored on the activity before the code check, so it is kept whether or not
        // the request succeeded.
        owner.activity.loginResult = owner.loginResult;
        // "0" is the success code. Any other code shows the server message and leaves the screen
        // open.
        if("0".equals(owner.activity.loginResult.code))
        {
            if(owner.loginResult != null)
            {
                DeviceInfo.saveUserId(owner.activity.context, owner.loginResult.userId);
                owner.activity.onRegisterFinished();
            }
        } else
        {
            ToastUtil.show(owner.activity.context, owner.activity.loginResult.message);
        }
    }
}
