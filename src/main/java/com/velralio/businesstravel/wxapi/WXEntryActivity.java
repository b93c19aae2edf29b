/*
 * Drives WeChat login: the SDK delivers responses to onResp, which hands them to WeChatLogin,
 * whose WXLoginCallback calls requestLogin with the user info. The server reply then sets
 * memberLogin and calls handleLoginResult, which saves the user id and finishes, or opens
 * registration and finishes once it returns.
 */
package com.velralio.businesstravel.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.support.debug.log.Logger;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.share.wechat.WeChatLogin;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.model.Passport;
import com.velralio.businesstravel.model.UserInfo;
import com.velralio.businesstravel.api.member.MemberUnionLoginRequest;
import com.velralio.businesstravel.modules.login.RegisterSucceedActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	private WeChatLogin responseHandler;
	/**
	 * Set from the login response before handleLoginResult runs; read there for the member number
	 * and passed on to registration.
	 */
	Passport memberLogin;
	/**
	 * Starts non-null so it can be put in an intent before any login; requestLogin replaces it.
	 */
	private UserInfo unionLoginInfo = new UserInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("WXEntryActivity onCreate");
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// wxApi is created in initViews, which onCreate calls, so it exists before any new
		// intent arrives.
		wxApi.handleIntent(intent, this);
		Logger.info("WXEntryActivity onNewIntent");
	}

	@Override
	protected void initViews() {
		super.initViews();
		responseHandler = new WeChatLogin(context);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Handles the intent that launched the activity, so a response arriving with it reaches
		// onResp.
		wxApi.handleIntent(this.getIntent(), this);
		initListeners();
	}

	@Override
	protected void initListeners() {
		// The callback replaces any earlier one on the handler.
		responseHandler.setCallback(new WXLoginCallback(this));
		super.initListeners();
	}

	void requestLogin(UserInfo loginInfo) {

		// Kept so handleLoginResult can forward it to registration when no member number comes
		// back.
		this.unionLoginInfo = loginInfo;

		HttpRequestManager rm = HttpRequestManager.getInstance();
		rm.sendRequestWithCharset(
				new MemberUnionLoginRequest(context, unionLoginInfo.openId, unionLoginInfo.loginType),
				new MemberLoginCallback(this));
	}

	/**
	 * Only flag 1 is acted on. A member number that is missing or not a number counts as 0, which sends
	 * the user to registration instead of saving it.
	 */
	void handleLoginResult(int flag) {
		if (1 == flag) {
			int temp = 0;
			try {
				temp = Integer.parseInt(memberLogin.number);
			} catch (Exception ex) {
			}
			// For example, number "25" parses to 25, so "25" is saved as the user id and the
			// activity finishes with RESULT_OK.
			if (temp > 0) {
				DeviceInfo.saveUserId(context, memberLogin.number);

				finishLogin();

			} else {
				Intent intent = new Intent(context,RegisterSucceedActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("MemberLogin", memberLogin);
				intent.putExtra("UnionLoginInfo", unionLoginInfo);
				// Request code 0 matches the case handled in onActivityResult.
				startActivityForResult(intent, 0);
			}
		}
	}

	private void finishLogin() {

		Logger.info("WXEntryActivity goHomeActivity");
		
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			// Success and cancel from registration both finish this activity with RESULT_OK; any
			// other result code leaves it open.
			switch (resultCode) {
			case RESULT_OK:
				setResult(RESULT_OK);
				finish();
				break;
			case RESULT_CANCELED:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp arg0) {

		Logger.info("WXEntryActivity onResp");
		
		responseHandler.onResponse(this, arg0);

	}
}
