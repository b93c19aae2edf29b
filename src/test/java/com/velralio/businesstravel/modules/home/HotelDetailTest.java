/*
 * Robolectric tests that drive HotelDetailActivity through its list rows, dialogs and the screens
 * it starts, and check what it shows for known hotels. Each test builds the screen from an intent
 * shaped like a results row's (fromResults). It then waits until both the hotel info and the
 * prices have arrived (open), and reads or taps rows by adapter position through row and tapRow.
 * The application's query is shared state: setUp resets it before each test so the date and price
 * assertions match. Login is set per test through TestBackend.login, and every asynchronous load
 * is awaited with TestBackend.waitUntil before anything is asserted.
 */
package com.velralio.businesstravel.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.jhf.touchimageview.GalleryViewPager;
import com.baidu.mapapi.map.MapView;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.config.AppConfig;
import com.velralio.businesstravel.hotelapi.HotelSearchResultHandler;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelPrice;
import com.velralio.businesstravel.modules.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Hotel detail and what it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HotelDetailTest {

	/**
	 * JUnit applies this rule around every test, so each test runs inside its own backend session.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	/**
	 * The running Robolectric application; its query and dates fields are the search state that
	 * every screen in these tests reads and writes.
	 */
	private final ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The stay the home screen leaves in the shared query: one night from the first bookable day.
		app.query.checkInDate = app.dates[0];
		// Nights use the same label form the date picker hands back ("3晚" in
		// newDatesReloadThePrices); the date row shows app.query's check-in, as the first test
		// asserts through formatCheckIn.
		app.query.nights = "1晚";
	}

	/** The intent a results row sends: the hotel as the results handler reads it from a gethotellist doc. */
	private static Intent fromResults(String hotelId, int product) throws Throwable {
		// A relative path, resolved against the JVM's working directory, so the tests expect to
		// run from the project root.
		JSONArray hotels = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/data/hotels.json")), StandardCharsets.UTF_8));
		HotelSearchResultHandler handler = new HotelSearchResultHandler();
		for (int i = 0; i < hotels.length(); i++) {
			if (hotels.getJSONObject(i).getString("hotelId").equals(hotelId)) {
				// Only the matching hotel is fed to the handler, wrapped as response.docs, which
				// is the JSON shape the handler parses; hotelId must therefore exist in
				// hotels.json for hotels.get(0) below to have anything to return.
				handler.onSuccess(200, null, new JSONObject().put("response", new JSONObject().put("docs", new JSONArray().put(hotels.get(i)))));
			}
		}
		// product 0 opens the ordinary booking view and 1 the prepaid one, as the prepaid test and
		// the prepaid results list both show.
		return new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
				.putExtra("hotelDocs", handler.searchResult.hotels.get(0)).putExtra("product", product);
	}

	private HotelDetailActivity open(String hotelId, int product) throws Throwable {
		// setup() runs create, start and resume, but the info and price requests finish later, so
		// both fields are polled until non-null.
		HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, fromResults(hotelId, product)).setup().get();
		TestBackend.waitUntil(() -> detail.hotelInfo != null && detail.hotelPrice != null);
		return detail;
	}

	/** The list row on screen at this position. */
	private static View row(HotelDetailActivity detail, int position) throws InterruptedException {
		// waitUntil is called with a condition that is already true, only for the work it runs
		// before checking, so the list is read after that.
		TestBackend.waitUntil(() -> true);
		ListView list = detail.listView.getRefreshableView();
		// getChildAt counts only the laid-out children, so the adapter position is shifted by the
		// first visible one; position 3 with row 1 first on screen is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tapRow(HotelDetailActivity detail, int position) throws InterruptedException {
		ListView list = detail.listView.getRefreshableView();
		// The row id passed is the position itself.
		list.performItemClick(row(detail, position), position, position);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int drawableRes(ImageView view) {
		// Robolectric's shadow remembers the resource a drawable was created from, so icon state
		// is compared by resource id rather than by pixels.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void openingAHotelFillsHeaderRoomsAndPlans() throws Throwable {
		// Logged in before opening, because the favourite icon is set from the hotel info that
		// open loads.
		TestBackend.login(app);
		HotelDetailActivity detail = open("90102", 0);
		// Discounts arrive separately from info and prices; the deduction amounts checked below
		// come from them.
		TestBackend.waitUntil(() -> !detail.discountList.isEmpty());

		View head = row(detail, 0);
		assertEquals("深圳车公庙假日酒店", text(head, R.id.hotelNameTextView));
		assertEquals("福田区车公庙路11号", text(head, R.id.hotelAddressTextView));
		assertEquals("2张", text(head, R.id.imageNumTextView));
		assertEquals(R.drawable.ic_hotel_collect_select, drawableRes((ImageView) head.findViewById(R.id.collectImageView)));

		// Row 0 is the header, row 1 the tab bar, row 2 the dates and deduction row, and rows 3
		// onward the room plans.
		View dates = row(detail, 2);
		assertEquals(app.query.formatCheckIn("MM月dd日"), text(dates, R.id.inDateTextView));
		assertEquals("30", text(dates, R.id.dikouDescMoneyTextView));

		assertEquals(7, detail.listView.getRefreshableView().getCount());
		View selfPay = row(detail, 3);
		assertEquals("标准间 - 不含早", text(selfPay, R.id.roomNameTextView));
		assertEquals("￥458", text(selfPay, R.id.priceTextView));
		assertEquals("22", text(selfPay, R.id.fanTextView));
		assertEquals("预订", text(selfPay, R.id.bookingTextView));
		// The self-pay plan has no deduction part; the prepaid plan in row 4 shows the same 30 as
		// the dates row.
		assertEquals(View.GONE, selfPay.findViewById(R.id.dikouLayout).getVisibility());
		View prepay = row(detail, 4);
		assertEquals("￥438", text(prepay, R.id.priceTextView));
		assertEquals("30", text(prepay, R.id.dikouTextView));
	}

	@Test
	public void prepaidProductShowsPrepaidPlansAndAnUnknownHotelClosesTheScreen() throws Throwable {
		HotelDetailActivity prepaid = open("90101", 1);
		// Opened as prepaid, the list has 5 rows instead of 7, and its first plan is a different
		// one (breakfast included).
		assertEquals(5, prepaid.listView.getRefreshableView().getCount());
		assertEquals("标准间 - 含早", text(row(prepaid, 3), R.id.roomNameTextView));

		Intent intent = fromResults("90101", 0);
		((HotelDocs) intent.getSerializableExtra("hotelDocs")).hotelId = "99999";
		// The intent has not been parcelled yet, so the object read back above is the one stored;
		// changing its id changes what this screen receives.
		HotelDetailActivity unknown = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
		// For an id the backend does not know, the screen finishes itself after a toast instead of
		// showing an empty detail.
		TestBackend.waitUntil(unknown::isFinishing);
		assertEquals("酒店不存在", TestBackend.latestToast());
	}

	@Test
	public void newDatesReloadThePrices() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		// Row 2 is the dates row; tapping it starts the date picker, preselected with the current
		// check-in.
		tapRow(detail, 2);
		Intent picker = shadowOf(detail).getNextStartedActivity();
		assertEquals(HotelDestineDateActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(app.dates[0], picker.getStringExtra("select"));

		// Kept by reference: the reload replaces the price object, so waiting for a different
		// instance means new prices have arrived.
		HotelPrice before = detail.hotelPrice;
		// The picker's result moves check-in to the third bookable day for three nights, and the
		// screen writes it into app.query, which row 2 reads back below.
		shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("date", app.dates[2]).putExtra("days", "3晚"));
		TestBackend.waitUntil(() -> detail.hotelPrice != before);

		assertEquals("804", detail.hotelPrice.roomList.get(0).ratePlans.get(0).totalRate);
		assertEquals(app.query.formatCheckIn("MM月dd日"), text(row(detail, 2), R.id.inDateTextView));
	}

	@Test
	public void reviewsArePagedByPullingUp() throws Throwable {
		HotelDetailActivity detail = open("90104", 0);
		// Row 1 holds the tab radio buttons; radio1 switches the list below the header to reviews.
		row(detail, 1).findViewById(R.id.radio1).performClick();
		TestBackend.waitUntil(() -> detail.commentList.size() == 3);
		// Header plus tab row plus three reviews: 2 + 3 = 5 rows.
		assertEquals(5, detail.listView.getRefreshableView().getCount());
		View first = row(detail, 2);
		assertEquals("客人1", text(first, R.id.nameTextView));
		assertEquals("2026-10-01", text(first, R.id.createDateTextView));
		assertEquals("位置方便，服务不错。", text(first, R.id.contentTextView));
		// The second review is a voice one, so its row shows the recording length instead of text.
		assertEquals("6”", text(row(detail, 3), R.id.recordLenghtTextView));

		// All three reviews came in the first page, so pulling up asks for a page that is empty
		// and the screen only toasts.
		pullUp(detail);
		TestBackend.waitUntil(() -> "没有更多信息".equals(TestBackend.latestToast()));
		assertEquals(3, detail.commentList.size());

		HotelDetailActivity none = open("90101", 0);
		row(none, 1).findViewById(R.id.radio1).performClick();
		// With no reviews the list is header, tab row and one no-result row, 3 in all.
		TestBackend.waitUntil(() -> none.listView.getRefreshableView().getCount() == 3);
		assertEquals("暂无点评信息", text(row(none, 2), R.id.noResultTextView));
	}

	/** A finger drags the list up from its end and lets go. */
	private static void pullUp(HotelDetailActivity detail) throws InterruptedException {
		// Events go to the pull-to-refresh wrapper, not to its inner ListView, since the wrapper
		// decides on pulling.
		View list = detail.listView;
		long t = SystemClock.uptimeMillis();
		int x = list.getWidth() / 2;
		// Starts 10 px above the bottom edge; ten moves of 60 px, 20 ms apart, drag the finger 600
		// px upward before it is lifted at 300 ms.
		int y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
	}

	@Test
	public void aVoiceReviewIsFetchedCachedAndPlayedUntilTappedAgain() throws Throwable {
		HotelDetailActivity detail = open("90104", 0);
		row(detail, 1).findViewById(R.id.radio1).performClick();
		TestBackend.waitUntil(() -> detail.commentList.size() == 3);
		// The place under AppConfig.ROOT_DIR where the recording of the review tapped below
		// appears once fetched.
		File cached = new File(AppConfig.ROOT_DIR + "/clt/recorder/90104-2.amr");
		// The device's player (Robolectric's) plays every file as six seconds of sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));

		// Row 3 is the voice review; the first tap fetches the recording, caches it and starts
		// playback with the animation.
		row(detail, 3).findViewById(R.id.playRecordLayout).performClick();
		TestBackend.waitUntil(cached::exists);
		AnimationDrawable playing = (AnimationDrawable) ((ImageView) row(detail, 3).findViewById(R.id.playAnimImageView)).getDrawable();
		TestBackend.waitUntil(playing::isRunning);
		// A cached AMR file starts with the six-byte "#!AMR\n" header, so the bytes written are
		// the recording itself.
		assertEquals("#!AMR\n", new String(Files.readAllBytes(cached.toPath()), 0, 6, StandardCharsets.US_ASCII));

		// A second tap on the same row stops playback, and with it the animation.
		row(detail, 3).findViewById(R.id.playRecordLayout).performClick();
		assertFalse(playing.isRunning());
	}

	@Test
	public void infoTabShowsOpeningFacilitiesAndIntroduction() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		// radio2 switches to hotel information: opening year, facilities and introduction in rows
		// 2 to 4.
		row(detail, 1).findViewById(R.id.radio2).performClick();
		assertEquals("2008年开业", text(row(detail, 2), R.id.infoTextView));
		assertEquals("酒店设施", text(row(detail, 3), R.id.infoFlagTextView));
		// Each facility name is followed by a space, which leaves one at the end.
		assertEquals("免费Wifi 收费Wifi 免费停车场 ", text(row(detail, 3), R.id.infoTextView));
		assertEquals("深圳华强北商务酒店位于华强北，交通便利，适合商务出行。", text(row(detail, 4), R.id.infoTextView));
	}

	@Test
	public void picturesOpenFullScreenFromTheServer() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		// The header's frame image starts the picture screen, which is then built from the very
		// intent the detail sent.
		row(detail, 0).findViewById(R.id.hotelFrameImageView).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		HotelPictureActivity pictures = Robolectric.buildActivity(HotelPictureActivity.class, intent).setup().get();
		TextView title = (TextView) pictures.findViewById(R.id.messageTextView);
		// The title is the picture's category, then its index over the total count.
		assertEquals("外观 1/2", title.getText().toString());
		GalleryViewPager pager = (GalleryViewPager) pictures.findViewById(R.id.viewPager);
		// The picture loads asynchronously; the pager's current view and its drawable both stay
		// null until it has.
		TestBackend.waitUntil(() -> pager.mCurrentView != null && pager.mCurrentView.getDrawable() != null);
		assertEquals(64, pager.mCurrentView.getDrawable().getIntrinsicWidth());
		pager.setCurrentItem(1);
		assertEquals("大堂 2/2", title.getText().toString());

		// A hotel without pictures only toasts, and no picture screen is asserted.
		HotelDetailActivity bare = open("90113", 0);
		row(bare, 0).findViewById(R.id.hotelFrameImageView).performClick();
		TestBackend.waitUntil(() -> "暂时没有酒店图片".equals(TestBackend.latestToast()));
	}

	@Test
	public void mapShowsTheHotelWithItsNameBubble() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		// The map button sits in the header row; the map screen is built from the intent it sends.
		row(detail, 0).findViewById(R.id.mapLayout).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		HotelLocationMapActivity map = Robolectric.buildActivity(HotelLocationMapActivity.class, intent).setup().get();
		// The name bubble is added only once the map has laid out its marker.
		TestBackend.waitUntil(() -> map.findViewById(R.id.hotelNameTextView) != null);
		assertEquals("深圳华强北商务酒店", text(map.getWindow().getDecorView(), R.id.hotelNameTextView));

		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// A tap away from the marker closes the bubble.
		tap(mapView, 10, 10);
		assertTrue(map.findViewById(R.id.hotelNameTextView) == null);
		// the map is centred on the hotel: its marker stands just above the centre
		tap(mapView, mapView.getWidth() / 2, mapView.getHeight() / 2 - 5);
		assertEquals("深圳华强北商务酒店", text(map.getWindow().getDecorView(), R.id.hotelNameTextView));
	}

	private static void tap(View view, int x, int y) throws InterruptedException {
		// Down and up 50 ms apart make a tap; the wait afterwards lets the map handle it before
		// the test looks.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		TestBackend.waitUntil(() -> true);
	}

	@Test
	public void callingTheHotelOpensTheDialer() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		// The phone button belongs to the activity's own layout, not to a list row.
		detail.findViewById(R.id.phoneImageView).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("拨打电话", text(dialog.findViewById(R.id.customListLayout), R.id.titleTextView));
		ListView numbers = (ListView) dialog.findViewById(R.id.listView);
		// The hotel has two numbers; item 1 dials the second.
		assertEquals(2, numbers.getAdapter().getCount());
		shadowOf(numbers).performItemClick(1);

		Intent dial = shadowOf(detail).getNextStartedActivity();
		// The number is handed over as a tel: URI in an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:0755-80001000", dial.getDataString());
	}

	@Test
	public void favouriteIsRemovedAndAddedAgainAfterLogin() throws Throwable {
		HotelDetailActivity loggedOut = open("90101", 0);
		// Logged out, the favourite button sends the user to login and changes nothing.
		row(loggedOut, 0).findViewById(R.id.collectLayout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		TestBackend.login(app);
		// Logged in, a fresh screen loads the hotel as already a favourite.
		HotelDetailActivity detail = open("90101", 0);
		ImageView icon = (ImageView) row(detail, 0).findViewById(R.id.collectImageView);
		assertEquals(R.drawable.ic_hotel_collect_select, drawableRes(icon));

		row(detail, 0).findViewById(R.id.collectLayout).performClick();
		// collect is a "0"/"1" string that flips only when the server's reply is in; the icon
		// follows it.
		TestBackend.waitUntil(() -> "0".equals(detail.hotelInfo.collect));
		assertEquals("取消收藏成功", TestBackend.latestToast());
		assertEquals(R.drawable.ic_hotel_collect_defatul, drawableRes(icon));

		row(detail, 0).findViewById(R.id.collectLayout).performClick();
		TestBackend.waitUntil(() -> "1".equals(detail.hotelInfo.collect));
		assertEquals("添加收藏成功", TestBackend.latestToast());
		assertEquals(R.drawable.ic_hotel_collect_select, drawableRes(icon));
	}

	@Test
	public void shareSendsTheHotelThroughTheShareDialog() throws Throwable {
		HotelDetailActivity detail = open("90101", 0);
		detail.findViewById(R.id.shareImageView).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals("酒店分享", ((TextView) share.findViewById(R.id.titleTextView)).getText().toString());
		// The first share target reports success with a toast.
		shadowOf((AdapterView<?>) share.findViewById(R.id.gridView)).performItemClick(0);
		TestBackend.waitUntil(() -> "分享成功".equals(TestBackend.latestToast()));

		detail.findViewById(R.id.shareImageView).performClick();
		shadowOf((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(5);
		// The sixth target shares by text message: the started intent carries the message intent
		// in EXTRA_INTENT, as a chooser does.
		Intent sms = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String body = sms.getStringExtra("sms_body");
		// The body is passed as the failure message so a mismatch shows the whole text; it starts
		// with the hotel's description and ends with its page link.
		assertTrue(body, body.startsWith("深圳华强北商务酒店位于福田区华强北路10号") && body.endsWith("http://m.bizhotel.example/hotel/90101.html"));
	}

	@Test
	public void bookingARoomNeedsAFreePlanAndALogin() throws Throwable {
		HotelDetailActivity full = open("90104", 0);
		// A full plan shows 满房 instead of 预订, and tapping it only toasts.
		assertEquals("满房", text(row(full, 3), R.id.bookingTextView));
		tapRow(full, 3);
		TestBackend.waitUntil(() -> "已经满房，无法预订".equals(TestBackend.latestToast()));

		HotelDetailActivity detail = open("90101", 0);
		// Row 4 is a bookable plan; logged out, the tap opens login first.
		tapRow(detail, 4);
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		TestBackend.login(app);
		// Once login reports RESULT_OK, the screen goes on with the plan tapped before login, so
		// no second tap is needed.
		shadowOf(detail).receiveResult(login, Activity.RESULT_OK, new Intent());

		Intent submit = shadowOf(detail).getNextStartedActivity();
		assertEquals(SubmitOrdersActivity.class.getName(), submit.getComponent().getClassName());
		// The order screen gets the chosen plan, the full price object with both rooms, and the
		// hotel.
		assertEquals("90101012", ((HotelPrice.RatePlanInfo) submit.getSerializableExtra("ratePlanInfo")).rateId);
		assertEquals(2, ((HotelPrice) submit.getSerializableExtra("hotelPrice")).roomList.size());
		assertEquals("90101", ((HotelDocs) submit.getSerializableExtra("hotelDocs")).hotelId);
	}
}
