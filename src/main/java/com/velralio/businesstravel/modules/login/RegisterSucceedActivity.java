/*
 * Follow-up screen after login that can take an invite code and, for union logins, bind the
 * account to a phone. Its inputs come from the intent or from saved state. memberLogin.nationality
 * "0" hides the invite section, and loginFlag 0 hides the union section. Skip, title back and the
 * back key all go through finishRegistration, whose result depends on whether the union section
 * shows. submitInviteCode sends RecommendRequest, and bindUnionAccount sends UnionCreateRequest
 * with the phone, code and invite inputs.
 */
package com.velralio.businesstravel.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.api.member.RecommendRequest;
import com.velralio.businesstravel.api.member.UnionCreateRequest;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.model.Passport;
import com.velralio.businesstravel.model.UserInfo;
import com.velralio.businesstravel.modules.login.baseactivity.BaseLoginActivity;
import com.umeng.a.b_2;

/**
 * @类说明：注册成功界面、邀请码界面和联合创建界面
 */
public class RegisterSucceedActivity extends BaseLoginActivity {

	private ViewGroup unionLayout;
	Passport memberLogin;// 登陆信息

	EditTextClearView inviteInput;// 邀请码
	private UserInfo unionLoginInfo;
	/**
	 * 0 for phone login and 1 for union login, copied from LoginActivity.loginType through the
	 * "flag" extra.
	 */
	int loginFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_succeed);
		initViews();
	}

	@Override
	protected void initViews() {
		// 初始化参数
		if (savedState == null) {
			// After a phone login only "flag" is sent, so both serializable extras are absent and
			// memberLogin and unionLoginInfo stay null.
			loginFlag = getIntent().getIntExtra("flag", 0);
			memberLogin = (Passport) getIntent().getSerializableExtra("MemberLogin");
			unionLoginInfo = (UserInfo) getIntent().getSerializableExtra("UnionLoginInfo");
		} else {
			loginFlag = savedState.getInt("flag");
			memberLogin = (Passport) savedState.getSerializable("MemberLogin");
			unionLoginInfo = (UserInfo) savedState.getSerializable("UnionLoginInfo");
		}
		super.initViews();
		// 根据登陆信息判断邀请码填写是否显示
		ViewGroup inviteLayout = (ViewGroup)findViewById(R.id.inviteLayout);
		// A null memberLogin, as after a phone login, shows the invite section.
		if (memberLogin != null && "0".equals(memberLogin.nationality)) {
			inviteLayout.setVisibility(View.GONE);
		} else {
			inviteLayout.setVisibility(View.VISIBLE);
		}
		// 联合登陆结果布局
		unionLayout = (ViewGroup)findViewById(R.id.unionLoginShowLayout);
		// The union section is hidden only for flag 0; for any other flag it keeps the visibility
		// from the layout.
		if (loginFlag == 0) {
			unionLayout.setVisibility(View.GONE);
		}
		inviteInput = (EditTextClearView)findViewById(R.id.inviteEditTextClearView);
		// 父类实例化后再调用
		initListeners();
		// 注册成功
		setupTitleBar("注册成功", new TitleBackClickListener(this));
	}

	@Override
	protected void initListeners() {
		// 跳过此页面
		Button skipButton = (Button)findViewById(R.id.skipButton);
		// Depends on initViews having set unionLayout first. When the union section shows, skip
		// becomes invisible but still takes up its space.
		if (unionLayout.getVisibility() == View.VISIBLE) {
			skipButton.setVisibility(View.INVISIBLE); 
		}
		skipButton.setOnClickListener(new SkipClickListener(this));
		// 提交邀请码
		Button submitButton = (Button)findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new InviteCodeClickListener(this));
		super.initListeners();
	}

	/**
	 * 提交邀请码
	 */
	final void submitInviteCode() {
		// The user id comes from what DeviceInfo saved during login, not from memberLogin.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new RecommendRequest(context,
						DeviceInfo.getUserId(context),
						inviteInput.getEditText().getText().toString()),
				new RegisterErrorCallback(this));
	}

	/**
	 * 联合登陆注册API
	 */
	final void bindUnionAccount() {
		// Needs unionLoginInfo, which is set only when this screen is reached from a union login
		// or from state saved afterwards.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new UnionCreateRequest(context,
						unionLoginInfo.openId,
						unionLoginInfo.loginType,
						unionLoginInfo.nickname,
						phoneInput.getEditText().getText().toString(),
						yzmInput.getEditText().getText().toString(),
						inviteInput.getEditText().getText().toString()),
				new RegisterSuccessCallback(this));
	}

	/**
	 * 完成注册
	 */
	final void finishWithSuccess() {
		b_2.c(context, "Union_LoginBinding_Phone");
		// LoginActivity's onActivityResult turns this RESULT_OK into its own RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 完成注册
	 */
	final void finishRegistration() {
		// When the union section shows, leaving reports RESULT_CANCELED so LoginActivity stays
		// open. Otherwise RESULT_OK closes LoginActivity as well.
		if (unionLayout.getVisibility() == View.VISIBLE) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match the intent extras, so initViews reads either source the same way.
		outState.putInt("flag", loginFlag);// 登陆方式标记
		outState.putSerializable("MemberLogin", memberLogin);// 注册返回值
		outState.putSerializable("UnionLoginInfo", unionLoginInfo);// 联合登陆信息
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//重新获取登录参数
		if (savedInstanceState != null) {
			loginFlag = savedInstanceState.getInt("flag");
			// Reads the same three keys that onSaveInstanceState wrote.
			memberLogin = (Passport) savedInstanceState.getSerializable("MemberLogin");
			unionLoginInfo = (UserInfo) savedInstanceState.getSerializable("UnionLoginInfo");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and routed to finishRegistration, so the result code follows the
			// union section's visibility instead of the default cancel.
			finishRegistration();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
