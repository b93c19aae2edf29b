/*
 * Applies a phone login response by copying loginResult into userProfile. If expiry is "0", it
 * saves the user id, phone and nickname and then calls handleLoginResult(0). Any other expiry
 * shows the country text as a toast instead.
 */
package com.velralio.businesstravel.modules.login;

import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.util.DeviceInfo;

class MemberLoginResultTask implements Runnable {

	final MemberLoginHandler handler;

	MemberLoginResultTask(MemberLoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.userProfile = handler.loginResult;
		if("0".equals(handler.activity.userProfile.expiry)){
			if (handler.loginResult != null) {
				DeviceInfo.saveUserId(handler.activity.context, handler.loginResult.number);
				// An empty name or type leaves the previously stored phone or nickname unchanged.
				if (!TextUtils.isEmpty(handler.loginResult.name)) {
					AccountPrefs.saveUserPhone(handler.activity.context, handler.loginResult.name);
				}
				if (!TextUtils.isEmpty(handler.loginResult.type)) {
					AccountPrefs.saveNickname(handler.activity.context, handler.loginResult.type);
				}
				// 0:登陆成功
				handler.activity.handleLoginResult(0);
			}
		}else{
			ToastUtil.showToast(handler.activity.context, handler.activity.userProfile.country);
		}
	}
}
