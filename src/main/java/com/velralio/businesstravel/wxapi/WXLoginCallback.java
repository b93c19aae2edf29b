package com.velralio.businesstravel.wxapi;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.UnionLoginInfo;

class WXLoginCallback implements LoginCallback
{
    WXLoginCallback(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UnionLoginInfo userInfo)
    {
        // Marks the login as coming from WeChat before it is sent to the union login request.
        userInfo.platformType = "3";
        activity.requestLogin(userInfo);
    }

    final WXEntryActivity activity;
}
