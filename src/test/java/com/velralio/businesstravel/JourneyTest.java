/*
 * Drives whole journeys through the real screens against the shared test server. Each next screen
 * is built from the intent the previous one actually started, after a round trip through a Parcel,
 * so extras that do not survive parcelling fail here. The first test goes from splash through
 * guide, home, search results, hotel detail, login, the order form and the orders, and checks the
 * new order is shown first. The second, logged in, goes from home to the member centre and its
 * income list, then to favourites and a hotel detail. Waits idle the main looper until replies
 * land.
 */
package com.velralio.businesstravel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.helper.RapidClickGuard;
import com.velralio.businesstravel.modules.collect.HotelCollectActivity;
import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.home.HotelDetailActivity;
import com.velralio.businesstravel.modules.home.HotelSearchResultActivity;
import com.velralio.businesstravel.modules.home.SubmitOrdersActivity;
import com.velralio.businesstravel.modules.init.GuideActivity;
import com.velralio.businesstravel.modules.init.InitActivity;
import com.velralio.businesstravel.modules.login.LoginActivity;
import com.velralio.businesstravel.modules.member.MemberCenterActivity;
import com.velralio.businesstravel.modules.member.MemberGetBonusActivity;
import com.velralio.businesstravel.modules.orders.OrdersActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The screens joined as the app joins them: each one built from the intent the one before really started. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

	private static final String HUAQIANGBEI = "深圳华强北商务酒店";

	/**
	 * Starts each test logged out; after the test the rule restores the seeded member and removes
	 * orders added during it.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	private final ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();

	/**
	 * The server's live order list; the test takes its last entry as the order just booked.
	 */
	private static List<JSONObject> orders() {
		return TestBackend.server().orders;
	}

	/** The next screen this one started, checked to be the given one. */
	private static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
		// waitUntil throws after thirty seconds if nothing was started, and the assert fails if a
		// different screen was opened.
		TestBackend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds the screen from the intent as the system hands it over: through a Parcel. */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return Robolectric.buildActivity(screen, delivered).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
		return open(screen, started(from, screen));
	}

	private static void tap(Activity activity, int id) {
		// Reset before each click so the guard's state from an earlier tap in this test does not
		// affect this one.
		RapidClickGuard.reset();
		activity.findViewById(id).performClick();
	}

	private static ListView rows(Activity activity) {
		View list = activity.findViewById(R.id.listView);
		// Pull-to-refresh lists wrap the ListView that holds the rows, so the rows come from its
		// refreshable view; a plain list is cast directly.
		return list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
	}

	private static View row(Activity activity, int position) {
		ListView rows = rows(activity);
		// Builds a fresh row from the adapter instead of reading on-screen children, so a position
		// past the visible rows still works.
		return rows.getAdapter().getView(position, null, rows);
	}

	private static void tapRow(Activity activity, int position) {
		// The position is passed as the id too, matching adapters whose getItemId returns the
		// position.
		rows(activity).performItemClick(row(activity, position), position, position);
	}

	/** Waits until the list has more rows than this. */
	private static void rowsMoreThan(Activity activity, int count) throws Exception {
		// The adapter is checked for null first, since a list gets one only after it is set, and
		// getCount cannot be read before that.
		TestBackend.waitUntil(() -> rows(activity).getAdapter() != null && rows(activity).getAdapter().getCount() > count);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditTextClearView) activity.findViewById(id)).getEditText().setText(text);
	}

	@Test
	public void bookingFromTheStartAsALoggedOutUserEndsWithTheOrderFirstInTheOrders() throws Exception {
		InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
		GuideActivity guide = next(splash, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewPager);
		// Index 2 is the third page; waiting for three children makes sure getChildAt(2) exists
		// before the tap.
		pages.setCurrentItem(2);
		TestBackend.waitUntil(() -> pages.getChildCount() == 3);
		pages.getChildAt(2).findViewById(R.id.imageView).performClick();
		HomeActivity home = next(guide, HomeActivity.class);
		// Home counts as ready once a location exists and the city label ends with the
		// current-location marker.
		TestBackend.waitUntil(() -> app.location != null && text(home.getWindow().getDecorView(), R.id.cityNameTextView).endsWith("(当前)"));

		tap(home, R.id.hotelSearchButton);
		HotelSearchResultActivity results = next(home, HotelSearchResultActivity.class);
		// More than 3 rows are needed because the assertion below reads position 3.
		rowsMoreThan(results, 3);
		// row 0 opens the prepaid list; the hotels follow, nearest first: 90102, 90105, 90101
		assertEquals(HUAQIANGBEI, text(row(results, 3), R.id.hotelNametextView));
		tapRow(results, 3);

		HotelDetailActivity detail = next(results, HotelDetailActivity.class);
		rowsMoreThan(detail, 3);
		assertEquals("标准间 - 不含早", text(row(detail, 3), R.id.roomNameTextView));
		assertEquals("￥268", text(row(detail, 3), R.id.priceTextView));
		tapRow(detail, 3);

		// Booking while logged out opens login first; the intent is kept so login's result can be
		// handed back to detail below.
		Intent toLogin = started(detail, LoginActivity.class);
		LoginActivity login = open(LoginActivity.class, toLogin);
		type(login, R.id.phoneNumberEditTextClearView, "13800138000");
		tap(login, R.id.getYzmButton);
		TestBackend.waitUntil(() -> "验证码已发送".equals(TestBackend.latestToast()));
		// The code is read from the server's record for that number.
		type(login, R.id.yzmEditTextClearView, TestBackend.server().smsCode("13800138000"));
		tap(login, R.id.startUseButton);
		// Login finishes itself on success; its result code and data are then passed to detail by
		// hand through receiveResult, which is how detail learns the login succeeded.
		TestBackend.waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		shadowOf(detail).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		SubmitOrdersActivity form = next(detail, SubmitOrdersActivity.class);
		assertEquals(HUAQIANGBEI, text(form.getWindow().getDecorView(), R.id.hotelNameTextView));
		// The guest name mixes Chinese characters and "@", and submission must still succeed with
		// it.
		type(form, R.id.liveNameEditTextClearView, "张三@中国");
		type(form, R.id.phoneNumberTextView, "13900139000");
		tap(form, R.id.submitOrderButton);
		// The latest dialog may be missing or may not have its message view yet, so each is
		// checked before its text is read.
		TestBackend.waitUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.messageDialogTextView) != null
					&& "提交成功".equals(text(dialog.getWindow().getDecorView(), R.id.messageDialogTextView));
		});
		// The left button moves on to the orders screen, which next checks below.
		ShadowDialog.getLatestDialog().findViewById(R.id.leftDialogButton).performClick();

		OrdersActivity orders = next(form, OrdersActivity.class);
		ViewPager cards = (ViewPager) orders.findViewById(R.id.viewPager);
		// Cards are added after the orders reply lands, so the test waits for at least one.
		TestBackend.waitUntil(() -> cards.getChildCount() > 0);
		View first = cards.getChildAt(0);
		// The first card must show the number of the order the server stored last, the one just
		// booked.
		assertEquals(orders().get(orders().size() - 1).getString("elongorderid"), text(first, R.id.ordersNumberTextView));
		assertEquals(HUAQIANGBEI, text(first, R.id.hotelNameTextView));
		// Both dates are compared with the app's current search query, formatted as yyyy-MM-dd.
		assertEquals(DateUtils.formatMillis(app.query.getCheckInMillis(), "yyyy-MM-dd"), text(first, R.id.checkInTimeTextView));
		assertEquals(DateUtils.formatMillis(app.query.getCheckOutMillis(), "yyyy-MM-dd"), text(first, R.id.outTimeTextView));
	}

	@Test
	public void homeOpensTheMemberCentreListsAndAFavouritesDetail() throws Exception {
		// Stores the seeded member's id before home is built, so the screens below see a logged-in
		// member.
		TestBackend.login(app);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		tap(home, R.id.memberButton);
		MemberCenterActivity center = next(home, MemberCenterActivity.class);
		// The user id text reads 10001 only once the member reply has landed.
		TestBackend.waitUntil(() -> "10001".equals(text(center.getWindow().getDecorView(), R.id.userIdTextView)));
		tap(center, R.id.incomeStatementLayout);
		MemberGetBonusActivity income = next(center, MemberGetBonusActivity.class);
		rowsMoreThan(income, 0);
		assertEquals("入住返现", text(row(income, 0), R.id.titleTextView));

		tap(home, R.id.collectButton);
		HotelCollectActivity favourites = next(home, HotelCollectActivity.class);
		rowsMoreThan(favourites, 1);
		// With the seeded favourites, row 1 is HUAQIANGBEI.
		assertEquals(HUAQIANGBEI, text(row(favourites, 1), R.id.hotelNameTextView));
		tapRow(favourites, 1);
		HotelDetailActivity detail = next(favourites, HotelDetailActivity.class);
		rowsMoreThan(detail, 3);
		// Same room price as in the first test, this time reached through favourites.
		assertEquals("￥268", text(row(detail, 3), R.id.priceTextView));
	}
}
