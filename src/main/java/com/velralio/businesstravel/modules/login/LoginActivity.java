/*
 * Login screen with phone-and-code login plus QQ, Weibo and WeChat union login. Click listeners
 * set loginType and unionLoginInfo.loginType and then start the matching SDK login. The SDK
 * callbacks stamp the type code and call requestUnionLogin, while the start button validates input
 * and calls requestMemberLogin. Both requests answer through handlers that post result tasks,
 * which fill userProfile and call handleLoginResult. That method either closes with RESULT_OK or
 * opens RegisterSucceedActivity with request code 0, and onActivityResult passes that screen's
 * RESULT_OK on.
 */
package com.velralio.businesstravel.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.support.debug.log.Logger;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.api.member.CheckLoginRequest;
import com.velralio.businesstravel.api.member.MemberUnionLoginRequest;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.share.qq.QqLogin;
import com.velralio.businesstravel.base.share.sina.SinaLogin;
import com.velralio.businesstravel.base.share.wechat.WeChatLogin;
import com.velralio.businesstravel.model.UserInfo;
import com.velralio.businesstravel.modules.login.baseactivity.BaseLoginActivity;
import com.umeng.a.b_2;

public class LoginActivity extends BaseLoginActivity {

	QqLogin qqLogin;// QQ登陆

	SinaLogin weiboLogin;// 微博登陆

	WeChatLogin weixinLogin;// 微信登陆

	/**
	 * Holds the type code the click listeners set ("2" QQ, "1" Weibo, "3" WeChat) and later the
	 * full SDK user info. onActivityResult reads the code to choose which SDK gets the result.
	 */
	UserInfo unionLoginInfo = new UserInfo();// 联合登陆信息

	int loginType = 0;// 0:手机登陆  1:联合登陆

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Logger.info("LoginActivity onCreate");
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent rather than the one that
		// first created the activity.
		setIntent(intent);
		Logger.info("LoginActivity onNewIntent");
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Clearing the token here keeps onResume from exchanging a token set before this screen
		// was built.
		app.token = null;
		// 初始化QQ登陆
		qqLogin = new QqLogin(context);
		// 初始化微博登陆
		weiboLogin = new SinaLogin(context);
		// 初始化微信登陆
		weixinLogin = new WeChatLogin(context);
		// 设置标题
		setupTitleBar("手机验证", (View.OnClickListener) null);
		// Must follow the three SDK constructions above, because initListeners sets callbacks on
		// those objects.
		initListeners();
	}

	@Override
	protected void initListeners() {
		// QQ登陆
		ImageView oauthQQImageView = (ImageView)findViewById(R.id.oauthQQImageView);
		oauthQQImageView.setOnClickListener(new QqLoginClickListener(this, context));
		// 微信登陆
		ImageView oauthWeixinImageView = (ImageView)findViewById(R.id.oauthWeixinImageView);
		oauthWeixinImageView.setOnClickListener(new WeixinLoginClickListener(this, context));
		// 微博登陆
		ImageView oauthWeiboImageView = (ImageView)findViewById(R.id.oauthWeiboImageView);
		oauthWeiboImageView.setOnClickListener(new WeiboLoginClickListener(this, context));
		// 开始使用
		Button startUseButton = (Button)findViewById(R.id.startUseButton);
		startUseButton.setOnClickListener(new SubmitLoginClickListener(this));
		// 设置登陆回调接口
		qqLogin.setCallback(new QqLoginCallback(this));
		weiboLogin.setCallback(new WeiboLoginCallback(this));
		weixinLogin.setCallback(new WeixinLoginCallback(this));
		super.initListeners();
	}

	/**
	 * 联合登陆API
	 * @param userInfo 联合登陆信息
	 */
	void requestUnionLogin(final UserInfo userInfo) {
		// Saved so handleLoginResult can pass the SDK info to RegisterSucceedActivity when the
		// server returns no usable user id.
		unionLoginInfo = userInfo;
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new MemberUnionLoginRequest(context, userInfo.openId, userInfo.loginType),
				new UnionLoginHandler(this));
	}

	/**
	 * 会员登陆API
	 */
	final void requestMemberLogin() {
		// Phone and code are read straight from the inputs, and SubmitLoginClickListener calls
		// this only after validateAll passes.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new CheckLoginRequest(context,
						phoneInput.getEditText().getText(). toString(),
						yzmInput.getEditText().getText().toString()),
				new MemberLoginHandler(this));
	}

	/**
	 * 处理登陆结果
	 * @param loginResult 会员登陆:0; 联合登陆:1
	 */
	void handleLoginResult(final int loginResult) {
		// 保存userId
		if (0 == loginResult) {
			// Phone login: the user id is saved. A nationality of "0" then closes the screen with
			// RESULT_OK; any other value opens RegisterSucceedActivity with only the loginType
			// flag.
			DeviceInfo.saveUserId(context, userProfile.number);
			if ("0".equals(userProfile.nationality)) {
				setResult(RESULT_OK);
				finish();
			} else {
				b_2.c(context, "First_Registered");
				Intent intent = new Intent(context, RegisterSucceedActivity.class);
				intent.putExtra("flag", loginType);
				startActivityForResult(intent, 0);
			}
		} else if (1 == loginResult) {
			// Union login: number is parsed as the user id, and a missing or non-numeric value
			// leaves 0. For example, "" gives 0 and opens RegisterSucceedActivity with the profile
			// and union info, while "1024" saves the id and finishes.
			int iUserId = 0;
			try {
				iUserId = Integer.parseInt(userProfile.number);
			} catch (Exception ex) {
				
			}
			if (iUserId > 0) {
				DeviceInfo.saveUserId(context, userProfile.number);
				setResult(RESULT_OK);
				finish();
			} else {
				Intent intent = new Intent(context, RegisterSucceedActivity.class);
				intent.putExtra("flag", loginType);
				intent.putExtra("MemberLogin", userProfile); 
				intent.putExtra("UnionLoginInfo", unionLoginInfo);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Any wait dialog opened by a login click is closed once this screen stops being visible.
		dismissWaitDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dismissWaitDialog();
		// QQ登陆
		if (qqLogin != null && "2".equals(unionLoginInfo.loginType)) {
			qqLogin.onActivityResult(requestCode, resultCode, data);
		}
		// 微博登陆
		if (weiboLogin != null && "1".equals(unionLoginInfo.loginType)) {
			weiboLogin.onActivityResult(requestCode, resultCode, data);
		}
		// Request code 0 is RegisterSucceedActivity. Its RESULT_OK closes this screen with
		// RESULT_OK as well; any other result leaves the user on the login screen.
		switch (requestCode) {
		case 0:// 注册结果
			switch (resultCode) {
			case RESULT_OK:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-null app.token is handed to weixinLogin.requestToken once and then cleared, so a
		// later resume does not repeat the exchange.
		if (app.token != null) {
			dismissWaitDialog();
			Logger.info("微信登陆成功");
			weixinLogin.requestToken(app.token);
			app.token = null;
		}
	}
}
