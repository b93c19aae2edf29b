/*
 * Marks the WeChat user info with login type "3", changing the passed object itself, and hands it
 * to WXEntryActivity.requestLogin.
 */
package com.velralio.businesstravel.wxapi;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.UserInfo;

class WXLoginCallback implements LoginCallback
{
    WXLoginCallback(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UserInfo userInfo)
    {
        userInfo.loginType = "3";
        activity.requestLogin(userInfo);
    }

    final WXEntryActivity activity;
}
