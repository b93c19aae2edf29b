/*
 * Runs QQ login through the Umeng social SDK in two steps. login() passes a QqAuthListener to the
 * service, and on success that listener calls fetchUserInfo(), whose QqUserInfoListener builds a
 * UserInfo and delivers it to the callback set here. The context, callback and service reach both
 * listeners through package-private fields.
 */
package com.velralio.businesstravel.base.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.PlatformHandler;

public class QqLogin {
	
	public static final String PLATFORM_ID = "2";
	
	private final static String QQ_APP_ID = "YOUR_QQ_APP_ID";
	
	Context context;

	private String appId;
	
	private UMSocialService socialService;
	
	LoginCallback callback;
	
	public QqLogin(Context context) {
		this.context = context;
		configure();
	}
	
	private void configure() {
		appId = QQ_APP_ID;
		socialService = UMServiceFactory.getUMSocialService("ELongBusinessTravel_Android", RequestType.SOCIAL);
		
		// The context is cast to Activity here, so building QqLogin with a non-Activity context
		// throws ClassCastException.
		socialService.a().a((Activity) context, appId, "http://www.app-site.example/mobile.html?laiyuan=a1.4.3");
	}
	
	public void login() {
		socialService.a(context, SHARE_MEDIA.QQ, new QqAuthListener(this));
	}
	
	final void fetchUserInfo() {
		socialService.a(context, SHARE_MEDIA.QQ, new QqUserInfoListener(this));
	}
	
	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * The hosting activity must forward its results here; a request code with no handler is
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PlatformHandler ssoHandler = socialService.a().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.handleActivityResult(requestCode, resultCode, data);
		}
	}

}
