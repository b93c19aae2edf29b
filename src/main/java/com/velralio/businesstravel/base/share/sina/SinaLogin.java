/*
 * Runs Sina login through the Umeng social SDK in the same way QqLogin does for QQ. login() passes
 * a SinaAuthListener to the service, its success path calls fetchUserInfo(), and
 * SinaUserInfoListener delivers the resulting UserInfo to the callback set here. The context,
 * callback and service reach both listeners through package-private fields.
 */
package com.velralio.businesstravel.base.share.sina;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.d;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.PlatformHandler;
import com.velralio.businesstravel.base.share.LoginCallback;

public class SinaLogin {
	
	public static final String PLATFORM_ID = "1";

	Context context;
	
	private UMSocialService socialService;
	
	LoginCallback callback;
	
	public SinaLogin(Context context) {
		this.context = context;
		configure();
	}
	
	private void configure() {
		socialService = UMServiceFactory.getUMSocialService("ELongBusinessTravel_Android", RequestType.SOCIAL);
		socialService.a().d(new d());
	}
	
	public void login() {
		socialService.a(context, SHARE_MEDIA.SINA, new SinaAuthListener(this));
	}
	
	final void fetchUserInfo() {
		socialService.a(context, SHARE_MEDIA.SINA, new SinaUserInfoListener(this));
	}
	
	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * The hosting activity must forward its results here; a request code with no handler is
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PlatformHandler handler = socialService.a().a(requestCode);
		if (handler != null) {
			handler.handleActivityResult(requestCode, resultCode, data);
		}
	}

}
