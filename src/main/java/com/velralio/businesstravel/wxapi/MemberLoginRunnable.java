package com.velralio.businesstravel.wxapi;

import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.base.util.AccountPrefs;

class MemberLoginRunnable implements Runnable
{

    public void run()
    {
        // memberLogin is read before loginResult is null-checked, so a null result fails here, not
        // at the later check.
        callback.activity.memberLogin = callback.loginResult;
        // An expiry of "0" means success. Account data is stored only when it is not empty,
        // then the login flow goes on; any other code shows the server message.
        if("0".equals(callback.activity.memberLogin.expiry))
        {
            if(callback.loginResult != null)
            {
                if(!TextUtils.isEmpty(callback.loginResult.name))
                    AccountPrefs.saveUserPhone(callback.activity.context, callback.loginResult.name);
                if(!TextUtils.isEmpty(callback.loginResult.type))
                    AccountPrefs.saveNickname(callback.activity.context, callback.loginResult.type);
                callback.activity.handleLoginResult(1);
            }
        } else
        {
            ToastUtil.showToast(callback.activity.context, callback.activity.memberLogin.country);
        }
    }

    MemberLoginRunnable(MemberLoginCallback memberlogincallback)
    {
        callback = memberlogincallback;
    }

    final MemberLoginCallback callback;
}
