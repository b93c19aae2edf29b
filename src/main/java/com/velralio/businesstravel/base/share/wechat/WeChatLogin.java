/*
 * Runs WeChat login with the WeChat SDK and two HTTP requests. login() checks that WeChat is
 * installed and supports the API, then sends an auth request tagged "WeChatUnionLogin".
 * onResponse() receives the SDK reply, stores its token on the application object when the reply
 * is a successful tagged auth response, and finishes the given activity. requestToken() sends the
 * access-token request; its WeChatTokenListener records the token and chains to requestUserInfo(),
 * whose WeChatUserInfoListener adds the nickname and delivers shareUser. The fields token,
 * weChatUser and shareUser are shared with those listeners.
 */
package com.velralio.businesstravel.base.share.wechat;

import android.app.Activity;
import android.content.Context;

import com.android.support.debug.log.Logger;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.Traveler;
import com.velralio.businesstravel.model.UserInfo;
import com.velralio.businesstravel.model.WeChatUser;
import com.velralio.businesstravel.api.wechat.WeChatAccessTokenRequest;
import com.velralio.businesstravel.api.wechat.WeChatUserInfoRequest;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatLogin {
	
	public static final String PLATFORM_ID = "3";
	
	// %name@ markers are filled in with the request values
	public static final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
			+ "?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=%code@&grant_type=authorization_code";
	public static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo"
	        + "?access_token=%access_token@&openid=%openid@";
	
	private IWXAPI wxApi;
	
	private Context context;

	private ELongBusinessTravelApplication app;
	
	LoginCallback callback;

	/**
	 * WeChatTokenListener sets this field, and requestUserInfo() reads it, so requestUserInfo()
	 * must run only after the token reply or it throws NullPointerException.
	 */
	Traveler token;
	
	WeChatUser weChatUser;
	
	/**
	 * This object is filled across both replies, with openId and platformId from the token reply
	 * and nickname from the profile reply, and the same instance goes to the callback.
	 */
	UserInfo shareUser = new UserInfo();
	
	public WeChatLogin(Context context) {
		this.context = context;
		// The application context is cast to the app's own Application subclass, which
		// onResponse() later writes the token to.
		this.app = (ELongBusinessTravelApplication) this.context.getApplicationContext();
		initApi();
	}
	
	private void initApi() {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
	}
	
	public void login() {
		// When WeChat is unavailable, the context is cast to BaseActivity to close its wait
		// dialog, so login() expects to be called from such an activity.
		if (isWeChatAvailable()) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "weixin";
			// The tag becomes "WeChatUnionLogin" followed by the current millisecond count, and
			// onResponse() finds it with contains().
			req.transaction = buildTransaction("WeChatUnionLogin");
			wxApi.sendReq(req);
		} else {
			((BaseActivity) context).dismissWaitDialog();
		}
	}
	
	private boolean isWeChatAvailable() {
		// The install check runs first, so at most one toast is shown.
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showToast(context, "你还没有安装微信");
			return false;
		} else if (!wxApi.isWXAppSupportAPI()) {
			ToastUtil.showToast(context, "你安装的微信版本不支持当前API");
			return false;
		}
		return true;
	}
	
	public void requestToken(String code) {
		HttpRequestManager.getInstance().sendRequest(
				new WeChatAccessTokenRequest(context, code),
				new WeChatTokenListener(this));
	}
	
	final void requestUserInfo() {
		HttpRequestManager.getInstance().sendRequest(
				new WeChatUserInfoRequest(context, token.name, token.idNumber),
				new WeChatUserInfoListener(this));
	}
	
	public void onResponse(Activity shareActivity, BaseResp response) {
		switch (response.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Logger.info("BaseResp.ErrCode.ERR_OK");
			
			if (response instanceof SendAuth.Resp) {
				SendAuth.Resp resp = (SendAuth.Resp) response;
				if (resp.transaction != null
						&& resp.transaction.contains("WeChatUnionLogin")) {
					Logger.info("token received");
					app.token = resp.token;
				}
			}
			break;
		default:
			break;
		}
		// This runs for any error code, so the result activity closes whether or not authorization
		// succeeded.
		shareActivity.finish();
	}
	
	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}
	
	private String buildTransaction(final String type) {
		// A null type yields only the millisecond timestamp.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
}
