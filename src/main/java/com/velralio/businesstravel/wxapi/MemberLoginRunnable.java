package com.velralio.businesstravel.wxapi;

import android.text.TextUtils;

import com.android.support.jhf.util.ToastUtil;
import com.velralio.businesstravel.base.store.AccountStore;

class MemberLoginRunnable implements Runnable
{

    public void run()
    {
        // memberLogin is read before loginResult is null-checked, so a null result fails here, not
        // at the later check.
        callback.activity.memberLogin = callback.loginResult;
        // A resultCode of "0" means success. Account data is stored only when it is not empty,
        // then the login flow goes on; any other code shows the server message.
        if("0".equals(callback.activity.memberLogin.resultCode))
        {
            if(callback.loginResult != null)
            {
                if(!TextUtils.isEmpty(callback.loginResult.accountInfo))
                    AccountStore.saveAccountInfo(callback.activity.context, callback.loginResult.accountInfo);
                if(!TextUtils.isEmpty(callback.loginResult.accountExtra))
                    AccountStore.saveAccountExtra(callback.activity.context, callback.loginResult.accountExtra);
                callback.activity.handleLoginResult(1);
            }
        } else
        {
            ToastUtil.show(callback.activity.context, callback.activity.memberLogin.message);
        }
    }

    MemberLoginRunnable(MemberLoginCallback memberlogincallback)
    {
        callback = memberlogincallback;
    }

    final MemberLoginCallback callback;
}
