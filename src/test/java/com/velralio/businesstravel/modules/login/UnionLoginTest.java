/*
 * Runs third-party sign-in through LoginActivity's QQ, Weibo and WeChat buttons. signIn builds a
 * fresh login screen, taps a button and waits until the screen either finishes (the account is
 * already known) or starts RegisterSucceedActivity for result. binding checks the extras of that
 * intent and builds the binding screen from it. The binding screen then reuses LoginTest's
 * phone-code helpers. For WeChat, the tap starts WXEntryActivity, and the login screen is paused
 * and resumed around it before the answer shows up.
 */
package com.velralio.businesstravel.modules.login;

import static com.velralio.businesstravel.modules.login.LoginTest.requestCode;
import static com.velralio.businesstravel.modules.login.LoginTest.tapFor;
import static com.velralio.businesstravel.modules.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.support.jhf.helper.RapidClickGuard;
import com.tencent.tauth.Tencent;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.model.UserInfo;
import com.velralio.businesstravel.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.WeChatOAuth;

/** QQ, Weibo and WeChat sign-in through the SDK stand-ins, then union login or binding, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UnionLoginTest {

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	/** Taps a sign-in button on a new login screen; returns it once it has finished or opened binding. */
	static LoginActivity signIn(int button) throws Exception {
		// Each test taps several sign-in buttons in a row, so the guard is reset on every call.
		RapidClickGuard.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		TestBackend.waitUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivityForResult() != null);
		return login;
	}

	/** The binding screen the login screen opened for an unknown account. */
	static RegisterSucceedActivity binding(LoginActivity login, String openId) {
		Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
		// -1 is the default, so a missing flag fails the check instead of passing as 1.
		assertEquals(1, next.getIntExtra("flag", -1));
		// The account from the sign-in travels as a serialized UserInfo, and its openId must match
		// the one the sign-in returned.
		assertEquals(openId, ((UserInfo) next.getSerializableExtra("UnionLoginInfo")).openId);
		return Robolectric.buildActivity(RegisterSucceedActivity.class, next).setup().get();
	}

	@Test
	public void qqSignInBindsAnUnknownAccountThenLogsItIn() throws Exception {
		LoginActivity login = signIn(R.id.oauthQQImageView);
		RegisterSucceedActivity bind = binding(login, Tencent.TEST_OPENID);
		assertEquals(View.VISIBLE, bind.findViewById(R.id.unionLoginShowLayout).getVisibility());
		// In this mode the union-login section is shown and the skip button is made invisible, so
		// binding cannot be skipped.
		assertEquals(View.INVISIBLE, bind.findViewById(R.id.skipButton).getVisibility());

		type(bind, R.id.yzmEditTextClearView, requestCode(bind, "13900000003"));
		bind.findViewById(R.id.submitButton).performClick();
		TestBackend.waitUntil(bind::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		String uid = DeviceInfo.getUserId(bind);
		assertFalse(uid.isEmpty());

		// With the user id cleared, the second QQ sign-in must log in again. The openId is now
		// bound, so the screen is expected to finish directly with the same user id.
		DeviceInfo.saveUserId(bind, "");
		LoginActivity again = signIn(R.id.oauthQQImageView);
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertEquals(uid, DeviceInfo.getUserId(again));
	}

	@Test
	public void weiboSignInBindsToAKnownPhoneWithItsCode() throws Exception {
		RegisterSucceedActivity bind = binding(signIn(R.id.oauthWeiboImageView), "1000000001");
		// Back is consumed (onKeyDown returns true) and leaves the binding screen with
		// RESULT_CANCELED.
		assertTrue(bind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(bind).getResultCode());

		bind = binding(signIn(R.id.oauthWeiboImageView), "1000000001");
		// The account is bound to the seeded member's phone. A wrong but well-formed code is
		// rejected first, and then the issued code binds to MEMBER_UID.
		String code = requestCode(bind, "13800138000");
		type(bind, R.id.yzmEditTextClearView, code.equals("0000") ? "1111" : "0000");
		tapFor(bind, R.id.submitButton, "验证码错误");
		type(bind, R.id.yzmEditTextClearView, code);
		bind.findViewById(R.id.submitButton).performClick();
		TestBackend.waitUntil(bind::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals(TestBackend.MEMBER_UID, DeviceInfo.getUserId(bind));
	}

	@Test
	public void weChatSignInExchangesItsCodeThroughTheOAuthApi() throws Exception {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		// With this property at "false", the install check fails and only the toast appears.
		// Clearing the property in finally lets the next tap, and later tests, see it unset.
		System.setProperty("wechat.installed", "false");
		try {
			RapidClickGuard.reset();
			tapFor(login, R.id.oauthWeixinImageView, "你还没有安装微信");
		} finally {
			System.clearProperty("wechat.installed");
		}
		RapidClickGuard.reset();
		login.findViewById(R.id.oauthWeixinImageView).performClick();
		Intent answer = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

		// The login screen is paused while WXEntryActivity runs and resumed afterwards.
		// WXEntryActivity finishes at once, and the login screen handles its answer after resume.
		controller.pause();
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
		controller.resume();
		TestBackend.waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(login).peekNextStartedActivityForResult().intent;
		assertEquals(WeChatOAuth.TEST_NICKNAME, ((UserInfo) next.getSerializableExtra("UnionLoginInfo")).nickname);
		binding(login, WeChatOAuth.TEST_OPENID);

		// The same code again: the OAuth API refuses it, so no account reaches the server.
		controller.pause();
		// The same intent is replayed, so the same authorization code is sent again.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		controller.resume();
		TestBackend.waitUntil(() -> "授权失败".equals(TestBackend.latestToast()));
	}
}
