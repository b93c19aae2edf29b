/*
 * Drives the member centre and the screens it opens through Robolectric, checking what each shows
 * for the seeded member. The static helpers are shared by the tests: center() builds the centre
 * and waits for its member data, open() clicks a view and builds the activity from the intent that
 * click recorded, and pageThrough() uses pull() to walk a pull-to-refresh list until the end
 * message. pause() clears the rapid-tap guard before a click that follows another too closely. The
 * TestBackend.Session rule wraps every test.
 */
package com.velralio.businesstravel.modules.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.android.support.jhf.helper.RapidClickGuard;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre and the screens it opens, for the seeded member, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

	/**
	 * JUnit builds the test class anew for each test method, so each test gets its own session
	 * object.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(true);

	/** The member centre once membergetmanaged has answered. */
	static MemberCenterActivity center() throws Exception {
		// setup() runs create, start, resume and makes the activity visible, so the screen has
		// already sent its own requests before the wait starts.
		MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
		// Every caller waits on this same point, so the member data is in place before any text is
		// read or any row is tapped.
		TestBackend.waitUntil(() -> center.memberInfo != null);
		return center;
	}

	/** Taps the view and starts the screen it asks for, as the system would. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		from.findViewById(viewId).performClick();
		// Robolectric does not launch the activity on a click. The shadow only records the intent,
		// which is taken here and replayed below.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A click that opened another screen fails here, naming the class, before the wrong screen
		// is built. A click that started nothing gives a null intent and fails on getComponent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The recorded intent is passed on so that its extras reach the new screen, as a real
		// launch would deliver them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the app's alert dialog, or null for another dialog. */
	static String messageOf(Dialog dialog) {
		// Both cases give null: no dialog shown yet, or a dialog without the message view. This
		// lets callers poll it inside waitUntil before the alert appears.
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.messageDialogTextView);
		return message == null ? null : message.getText().toString();
	}

	/** The user waits long enough for the app's guard against rapid taps to accept the next one. */
	static void pause() {
		// Clearing the guard's state lets the next tap through without any time passing.
		RapidClickGuard.reset();
	}

	@Test
	public void centerShowsBalanceAndInvitesFriends() throws Exception {
		MemberCenterActivity center = center();
		assertEquals("￥320", text(center, R.id.cashAccountTextView));
		// The user id 10001 is also the invite code that the share dialog quotes below.
		assertEquals("10001", text(center, R.id.userIdTextView));

		// The bonus row opens a dialog and not a new activity, so the result is read from
		// ShadowDialog.
		center.findViewById(R.id.bonusLayout).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertEquals("邀请好友得30元红包", ((TextView) share.findViewById(R.id.titleTextView)).getText().toString());
		// contains rather than equals, because the description carries the code inside longer
		// text.
		assertTrue(((TextView) share.findViewById(R.id.descTextView)).getText().toString().contains("邀请码10001"));
	}

	@Test
	public void levelFromTheProfileOrTheServerAndHowToLevelUp() throws Exception {
		// The level and description are asserted right after setup, with no wait, which the
		// server-fetching case at the end of this test does need.
		MemberLeveActivity level = open(center(), R.id.memberLevelLayout, MemberLeveActivity.class);
		assertEquals("VIP", text(level, R.id.memberLevelTextView));
		assertEquals("测试用户", text(level, R.id.memberLevelDescTextView));

		WebViewActivity page = open(level, R.id.upgradeMemberLevelLayout, WebViewActivity.class);
		assertEquals("如何提升等级", text(page, R.id.messageTextView));
		assertEquals("file:///android_asset/html/uplevel.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		// Opening and closing the asset throws an IOException if the page the WebView was pointed
		// at is not packaged. The URL check alone would not catch that.
		page.getAssets().open("html/uplevel.html").close();

		// Without the profile in the intent the screen asks the server itself.
		MemberLeveActivity fetched = Robolectric.buildActivity(MemberLeveActivity.class).setup().get();
		// Here the value appears only after the server answers, so the text is polled rather than
		// asserted once.
		TestBackend.waitUntil(() -> "VIP".equals(text(fetched, R.id.memberLevelTextView)));
	}

	/** Pulls the list up from its end, as a finger would. */
	private static void pull(PullToRefreshListView list) throws Exception {
		ListView rows = list.getRefreshableView();
		// Scrolling to the last row puts the list at its end, where a pull up asks for more.
		rows.setSelection(rows.getCount() - 1);
		TestBackend.waitUntil(() -> true);
		// Every event of the gesture carries the same downTime t.
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		// The finger starts at the horizontal centre, 10 px above the bottom edge, so it lands
		// inside the list.
		float y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Eight moves of 40 px, 10 ms apart, drag the finger up 320 px. The UP at 100 ms ends at
		// the same y - 320.
		for (int step = 1; step <= 8; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 320, 0));
	}

	/**
	 * Opens a list from the centre, waits for its first page, and pulls until the server has no
	 * more: the rows grow to the given total and the last pull says so.
	 */
	private static Activity pageThrough(MemberCenterActivity center, int rowId, Class<? extends Activity> screen,
			int firstPage, int total) throws Exception {
		Activity list = open(center, rowId, screen);
		PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.listView);
		ListView rows = view.getRefreshableView();
		// The first page must match exactly. For income, firstPage 20 and total 21, so the loop
		// below runs one pull to bring in the 21st row.
		TestBackend.waitUntil(() -> rows.getAdapter().getCount() == firstPage);
		// Each pull must add rows. Where the first page already is the total (2, 3 and 3 below),
		// the loop is skipped.
		while (rows.getAdapter().getCount() < total) {
			int before = rows.getAdapter().getCount();
			pull(view);
			TestBackend.waitUntil(() -> rows.getAdapter().getCount() > before);
		}
		// Toasts are cleared first, so the end message is known to come from the final pull and
		// not an earlier one.
		ShadowToast.reset();
		pull(view);
		TestBackend.waitUntil(() -> "没有更多信息".equals(TestBackend.latestToast()));
		// The final pull must have added nothing: the count still equals total.
		assertEquals(total, rows.getAdapter().getCount());
		return list;
	}

	private static String row(Activity list, int position, int viewId) {
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
		// With a null convertView the adapter inflates a fresh row, so rows can be read whether or
		// not they are on screen.
		View row = rows.getAdapter().getView(position, null, rows);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	@Test
	public void listsPageByPullingUntilEmpty() throws Exception {
		MemberCenterActivity center = center();

		// Income fills one page of 20 and needs one more pull for the last row. The other three
		// lists fit in their first page.
		Activity income = pageThrough(center, R.id.incomeStatementLayout, MemberGetBonusActivity.class, 20, 21);
		assertEquals("+15元", row(income, 0, R.id.bonusTextView));
		assertEquals("入住返现", row(income, 0, R.id.titleTextView));
		assertEquals("订单3020入住返现", row(income, 1, R.id.titleTextView));

		Activity used = pageThrough(center, R.id.useRecordLayout, MemberGetUseBonusActivity.class, 2, 2);
		assertEquals("订单抵扣：20261102001", row(used, 0, R.id.orderNumTextView));
		assertEquals("15元", row(used, 0, R.id.moneyTextView));

		Activity purse = pageThrough(center, R.id.redPurseLayout, RedPurseActivity.class, 3, 3);
		assertEquals("+30元", row(purse, 0, R.id.bonusTextView));
		assertEquals("有效期 : 2027-05-20", row(purse, 0, R.id.validTextView));

		Activity messages = pageThrough(center, R.id.infoCenterLayout, MessageCenterActivity.class, 3, 3);
		assertEquals("返现15元已到账。", row(messages, 2, R.id.leftTitleTextView));
		assertEquals("您获得了30元邀请好友红包。", row(messages, 1, R.id.rightTitleTextView));
	}

	@Test
	public void updateCheckAboutUsAndChannel() throws Exception {
		MemberCenterActivity center = center();

		// The guard is cleared so that this tap is not dropped as following too soon after earlier
		// taps.
		pause();
		center.findViewById(R.id.updateAppLayout).performClick();
		// The reply comes from the server, so the alert is polled. messageOf gives null until the
		// alert shows.
		TestBackend.waitUntil(() -> "您当前使用的版本已经是最新的".equals(messageOf(ShadowDialog.getLatestDialog())));

		// A long press on the about row, unlike the tap below, shows a toast with the channel
		// name.
		center.findViewById(R.id.aboutLayout).performLongClick();
		TestBackend.waitUntil(() -> "bizhotel".equals(TestBackend.latestToast()));

		WebViewActivity about = open(center, R.id.aboutLayout, WebViewActivity.class);
		assertEquals("关于我们", text(about, R.id.messageTextView));
		// The about page gets its HTML through the "data" extra rather than by URL.
		String html = about.getIntent().getStringExtra("data");
		assertTrue(html.contains("版本：1.4.3") && html.contains("2014年09月12日"));
		assertFalse(html.contains("%"));
	}

	@Test
	public void logOutClearsTheUserSoHomeAsksForLogin() throws Exception {
		ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Home's city data is awaited so that Home has loaded before its member button is used.
		TestBackend.waitUntil(() -> app.cityData != null);
		pause();
		MemberCenterActivity center = open(home, R.id.memberButton, MemberCenterActivity.class);

		// The right button of the centre's title bar asks, through an alert, whether to log out.
		center.findViewById(R.id.rightButton).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否退出当前账号?", messageOf(ask));
		// The left dialog button confirms; the centre then finishes.
		ask.findViewById(R.id.leftDialogButton).performClick();
		TestBackend.waitUntil(center::isFinishing);
		// After logout the stored user id is empty. The login redirect checked below depends on
		// that.
		assertEquals("", DeviceInfo.getUserId(app));

		// Cleared again because the earlier tap on this same button already went through the
		// guard.
		pause();
		home.findViewById(R.id.memberButton).performClick();
		// With no user id, the same button now starts LoginActivity instead of the member centre.
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
