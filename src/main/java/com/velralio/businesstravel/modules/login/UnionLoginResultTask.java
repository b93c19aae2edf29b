/*
 * Applies a union login response the same way as the phone path, except that it does not save the
 * user id. handleLoginResult(1) saves the id only when number parses to a positive value. A
 * non-"0" expiry shows the country text as a toast.
 */
package com.velralio.businesstravel.modules.login;

import android.text.TextUtils;

import com.android.support.debug.log.Logger;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.base.util.AccountPrefs;

class UnionLoginResultTask implements Runnable {
	
	final UnionLoginHandler handler;
	
	UnionLoginResultTask(UnionLoginHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.userProfile = handler.loginResult;
		if("0".equals(handler.activity.userProfile.expiry)){
			if (handler.loginResult != null) {
				Logger.info("memberLogin.uphone : " + handler.loginResult.name);
				Logger.info("memberLogin.nickname : " + handler.loginResult.type);
				// An empty name or type leaves the previously stored phone or nickname unchanged.
				if (!TextUtils.isEmpty(handler.loginResult.name)) {
					AccountPrefs.saveUserPhone(handler.activity.context, handler.loginResult.name);
				}
				if (!TextUtils.isEmpty(handler.loginResult.type)) {
					AccountPrefs.saveNickname(handler.activity.context, handler.loginResult.type);
				}
				// 1:联合登陆结果
				handler.activity.handleLoginResult(1);
			}
		}else{
			ToastUtil.showToast(handler.activity.context, handler.activity.userProfile.country);
		}
	}
}
