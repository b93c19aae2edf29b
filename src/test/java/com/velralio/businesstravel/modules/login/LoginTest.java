/*
 * Exercises phone-code login in LoginActivity. Static helpers type into EditTextClearView fields,
 * tap buttons and poll TestBackend for the resulting toast or started screen, and UnionLoginTest
 * reuses them. SMS codes are read straight from the server's record rather than from a message. A
 * login ends in one of two ways: a known phone finishes the screen with RESULT_OK, while a new
 * phone starts RegisterSucceedActivity for result. The home-gate test feeds results back with
 * receiveResult, to check that home continues to the tapped screen only after an OK result.
 */
package com.velralio.businesstravel.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.helper.RapidClickGuard;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.modules.collect.HotelCollectActivity;
import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.member.MemberCenterActivity;
import com.velralio.businesstravel.modules.member.MemberLeveActivity;
import com.velralio.businesstravel.modules.orders.OrdersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone login with an SMS code, registration and the invite code, and home's login gate, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	@Before
	public void setUp() throws Exception {
		// RapidClickGuard.reset is called before taps so that its state from earlier taps cannot
		// affect the next click.
		RapidClickGuard.reset();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditTextClearView) activity.findViewById(id)).getEditText().setText(text);
	}

	/** Taps the button and waits for the toast it leads to. */
	static void tapFor(Activity activity, int id, String toast) throws Exception {
		// Toasts are cleared first. Otherwise a matching toast left over from an earlier tap would
		// end the wait before this click had any effect.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		TestBackend.waitUntil(() -> toast.equals(TestBackend.latestToast()));
	}

	/** Asks the server for an SMS code for the phone typed on the screen and returns it. */
	static String requestCode(Activity activity, String phone) throws Exception {
		type(activity, R.id.phoneNumberEditTextClearView, phone);
		tapFor(activity, R.id.getYzmButton, "验证码已发送");
		// The code comes from the server's record for that phone, so it is only valid after the
		// "验证码已发送" toast has confirmed the request.
		return TestBackend.server().smsCode(phone);
	}

	/** Logs a phone in on the login screen with the code the server issued; returns the screen it opens. */
	static Intent logIn(LoginActivity login, String phone) throws Exception {
		type(login, R.id.yzmEditTextClearView, requestCode(login, phone));
		login.findViewById(R.id.startUseButton).performClick();
		// The wait covers both outcomes. A null return means the screen finished (known member);
		// otherwise the intent of the registration screen it started is returned.
		TestBackend.waitUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivityForResult() != null);
		return login.isFinishing() ? null : shadowOf(login).getNextStartedActivityForResult().intent;
	}

	@Test
	public void smsCodeStartsTheCountdownAndTheIssuedCodeLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		tapFor(login, R.id.getYzmButton, "请输入手机号码");
		// "1390000" has only seven digits: it passes the empty check but is expected to fail the
		// phone-format check.
		type(login, R.id.phoneNumberEditTextClearView, "1390000");
		tapFor(login, R.id.getYzmButton, "请输入正确的手机号");

		String code = requestCode(login, "13900000001");
		Button getCode = (Button) login.findViewById(R.id.getYzmButton);
		// The countdown label reads "重发(59)" right after a send, and the button stays disabled
		// while it counts.
		TestBackend.waitUntil(() -> "重发(59)".equals(getCode.getText().toString()));
		assertFalse(getCode.isEnabled());

		tapFor(login, R.id.startUseButton, "请输入验证码");
		// "123" is too short, so the format check rejects it before anything is sent to the
		// server.
		type(login, R.id.yzmEditTextClearView, "123");
		tapFor(login, R.id.startUseButton, "请输入正确的验证码");
		// Chooses a well-formed code that is certain to differ from the issued one: "1111" if the
		// server issued "0000", otherwise "0000".
		type(login, R.id.yzmEditTextClearView, code.equals("0000") ? "1111" : "0000");
		tapFor(login, R.id.startUseButton, "验证码错误");
		// None of the rejected attempts saved a user id.
		assertEquals("", DeviceInfo.getUserId(login));

		// The seeded member's phone: a known member, so login ends here with RESULT_OK.
		assertEquals(null, logIn(login, "13800138000"));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(TestBackend.MEMBER_UID, DeviceInfo.getUserId(login));
	}

	@Test
	public void aNewPhoneRegistersAndGivesAnInviteCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A phone the server has not seen is registered. The saved user id must be non-empty and
		// must differ from the seeded member's.
		Intent next = logIn(login, "13900000002");
		assertEquals(RegisterSucceedActivity.class.getName(), next.getComponent().getClassName());
		String uid = DeviceInfo.getUserId(login);
		assertFalse(uid.isEmpty() || uid.equals(TestBackend.MEMBER_UID));

		RegisterSucceedActivity register = Robolectric.buildActivity(RegisterSucceedActivity.class, next).setup().get();
		// The invite code is checked in this order: empty, unknown ("99999"), the user's own id,
		// and finally the seeded member's id. Only that last, accepted code finishes the screen.
		tapFor(register, R.id.submitButton, "请填写邀请码");
		type(register, R.id.inviteEditTextClearView, "99999");
		tapFor(register, R.id.submitButton, "邀请码不存在");
		type(register, R.id.inviteEditTextClearView, uid);
		tapFor(register, R.id.submitButton, "不能填写自己的邀请码");
		assertFalse(register.isFinishing());
		type(register, R.id.inviteEditTextClearView, TestBackend.MEMBER_UID);
		tapFor(register, R.id.submitButton, "邀请码已提交");
		assertTrue(register.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

		// Skipping also ends registration with RESULT_OK.
		RegisterSucceedActivity skipped = Robolectric.buildActivity(RegisterSucceedActivity.class, next).setup().get();
		skipped.findViewById(R.id.skipButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(skipped).getResultCode());

		// a new member starts at the lowest level
		MemberLeveActivity level = Robolectric.buildActivity(MemberLeveActivity.class).setup().get();
		TestBackend.waitUntil(() -> "普通".equals(text(level, R.id.memberLevelTextView)));
	}

	/** Taps a gated home button while logged out; returns the login intent it started. */
	static Intent gate(HomeActivity home, int button) {
		DeviceInfo.saveUserId(home, "");
		shadowOf(home).clearNextStartedActivities();
		RapidClickGuard.reset();
		home.findViewById(button).performClick();
		Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(login, shadowOf(home).getNextStartedActivity());
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		return login;
	}

	@Test
	public void homeButtonsOpenLoginFirstAndCarryOnAfterIt() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent intent = gate(home, R.id.memberButton);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertNull(logIn(login, "13800138000"));
		// The login screen's actual result code and data are handed back, after which home is
		// expected to open the member centre.
		shadowOf(home).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		Intent center = shadowOf(home).getNextStartedActivity();
		assertEquals(MemberCenterActivity.class.getName(), center.getComponent().getClassName());
		// the login keeps the member's name for the member centre and phone for the order form
		assertEquals("测试用户", text(Robolectric.buildActivity(MemberCenterActivity.class, center).setup().get(), R.id.userNameTextView));
		assertEquals("13800138000", AccountPrefs.getAccountPhone(home));

		intent = gate(home, R.id.ordersButton);
		// A cancelled login must start nothing. The user is then logged in before the OK result is
		// delivered, as a real login would have done, and home goes on to the orders screen.
		shadowOf(home).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
		TestBackend.login(home);
		shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(OrdersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		intent = gate(home, R.id.collectButton);
		TestBackend.login(home);
		shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(HotelCollectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
