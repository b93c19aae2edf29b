/*
 * Exercises the orders screen, a ViewPager with one card per order, together with the actions a
 * card offers and the voice review screen. open() builds the screen and waits for its first page
 * in screen.orders. card() finds an order's index, pages there and picks the child that shows that
 * order's number. Intents recorded by clicks are read from the activity shadows; the review screen
 * is built from its intent, and its result is handed back to the orders screen. What the server
 * keeps, such as a cancel or an uploaded review, is checked by opening a fresh screen.
 */
package com.velralio.businesstravel.modules.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.config.AppConfig;
import com.velralio.businesstravel.base.recorder.AudioRecorder;
import com.velralio.businesstravel.base.umeng.share.ShareDialog;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.home.HotelDetailActivity;
import com.velralio.businesstravel.modules.home.HotelLocationMapActivity;
import com.velralio.businesstravel.modules.orders.adapter.OrdersListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The member's orders: the card pager, what a card does, and the voice review. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * Each test method gets its own session object, because JUnit builds the class anew per test.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(true);

	/** Opens the orders screen with the intent Home sends a logged-in member, and waits for the first page. */
	private static OrdersActivity open(Intent intent) throws Exception {
		// open() passes a null intent, for a screen built without the extras Home sends.
		OrdersActivity screen = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
		// The wait ends once the first order has arrived in the list.
		TestBackend.waitUntil(() -> !screen.orders.isEmpty());
		return screen;
	}

	private static OrdersActivity open() throws Exception {
		return open(null);
	}

	private static int indexOf(OrdersActivity screen, String orderId) {
		for (int i = 0; i < screen.orders.size(); i++) {
			if (screen.orders.get(i).orderId.equals(orderId)) {
				return i;
			}
		}
		throw new AssertionError("no order " + orderId);
	}

	/** Swipes to the order's card and returns it. */
	private static View card(OrdersActivity screen, String orderId) throws Exception {
		int index = indexOf(screen, orderId);
		// setCurrentItem makes the pager build the card at that index, along with its neighbours.
		screen.viewPager.setCurrentItem(index);
		TestBackend.waitUntil(() -> true);
		for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
			View card = screen.viewPager.getChildAt(i);
			// Cards are matched by the order number they show, not by child index, because the
			// pager holds only a few cards and their child order need not follow the list.
			if (text(card, R.id.ordersNumberTextView).equals(screen.orders.get(index).orderNumber)) {
				return card;
			}
		}
		throw new AssertionError("no card for " + orderId);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps a button of the dialog on top. */
	private static void tapInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void listsOneCardPerOrderNewestFirstAndFetchesTheNextPageAtTheLastCard() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ordersButton).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(OrdersActivity.class.getName(), intent.getComponent().getClassName());
		OrdersActivity screen = open(intent);
		// orderCount is the total the server reports, while only the first 20 orders are loaded.
		// The title shows the position over that total, starting at 1.
		int count = screen.orderCount;
		assertTrue(count > 20);
		assertEquals(20, screen.orders.size());
		assertEquals("订单（1/" + count + "）", text(screen.titleNavBar, R.id.messageTextView));

		View card = card(screen, "500001");
		assertEquals("8800001", text(card, R.id.ordersNumberTextView));
		assertEquals("深圳华强北商务酒店", text(card, R.id.hotelNameTextView));
		assertEquals("￥268", text(card, R.id.hotelMoneyTextView));
		assertEquals("2026-11-25", text(card, R.id.checkInTimeTextView));

		// Index 19 is the last card of the first page. Reaching it loads the next page, bringing
		// the list to 40, or to count if that is smaller.
		screen.viewPager.setCurrentItem(19);
		TestBackend.waitUntil(() -> screen.orders.size() == Math.min(count, 40));
		assertEquals("订单（20/" + count + "）", text(screen.titleNavBar, R.id.messageTextView));
		// Each orderTime string compares as not before the next one, across both pages: newest
		// first.
		for (int i = 1; i < screen.orders.size(); i++) {
			assertTrue(screen.orders.get(i - 1).orderTime.compareTo(screen.orders.get(i).orderTime) >= 0);
		}
	}

	@Test
	public void cancelAfterConfirmShowsItCancelledAndTheServerKeepsIt() throws Exception {
		// stale is opened before the cancel, so its card still offers cancelling for the refused
		// attempt at the end.
		OrdersActivity stale = open();
		OrdersActivity screen = open();
		View card = card(screen, "500002");
		card.findViewById(R.id.cancelOrdersButton).performClick();
		assertEquals("是否取消当前订单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messageDialogTextView));
		// The left dialog button is the one that confirms.
		tapInDialog(R.id.leftDialogButton);
		TestBackend.waitUntil(() -> "订单取消成功".equals(TestBackend.latestToast()));
		// The card updates in place without a reload: the status reads cancelled and the cancel
		// button is gone.
		assertEquals("已取消", text(card, R.id.ordersStatusTextView));
		assertEquals(View.GONE, card.findViewById(R.id.cancelOrdersButton).getVisibility());

		// A new screen loads the orders from the server again, showing that the cancel was kept
		// there and not only on the card.
		OrdersActivity reopened = open();
		OrderInfo kept = reopened.orders.get(indexOf(reopened, "500002"));
		assertEquals("已取消", kept.orderStatus);
		assertEquals(View.GONE, card(reopened, "500002").findViewById(R.id.cancelOrdersButton).getVisibility());

		// a card opened before still offers the cancel; the server refuses the second one
		card(stale, "500002").findViewById(R.id.cancelOrdersButton).performClick();
		tapInDialog(R.id.leftDialogButton);
		TestBackend.waitUntil(() -> "该订单不能取消".equals(TestBackend.latestToast()));
	}

	@Test
	public void sharesTheOrderOrItsPlaceThroughTheShareDialog() throws Exception {
		OrdersActivity screen = open();
		View card = card(screen, "500001");
		// Both share texts end with this link, which carries the order id.
		String link = ",详情点击http://apps.bizhotel.example/share/order/500001";

		card.findViewById(R.id.shareOrderTextView).performClick();
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertEquals("把这个订单发送给您的好友", text(dialog.getWindow().getDecorView(), R.id.descTextView));
		((GridView) dialog.findViewById(R.id.gridView)).performItemClick(null, 5, 5);
		// Grid item 5 sends an SMS. The started intent carries the real one in EXTRA_INTENT, whose
		// sms_body holds the text.
		Intent sms = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("订单分享我在深圳华强北商务酒店订了房间" + link, sms.getStringExtra("sms_body"));

		card.findViewById(R.id.shareLocationTextView).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(null, 3, 3);
		Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Item 3 sends mail. The location share uses the address and phone, where the order share
		// uses the hotel name.
		assertEquals("订单分享位于福田区华强北路10号电话0755-80001000" + link, mail.getStringExtra(Intent.EXTRA_TEXT));

		card.findViewById(R.id.shareLocationTextView).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		// No intent is read for item 0; only the success toast is checked.
		TestBackend.waitUntil(() -> "分享成功".equals(TestBackend.latestToast()));
	}

	@Test
	public void callsTheHotelsFirstNumberAndTheServiceLine() throws Exception {
		OrdersActivity screen = open();
		card(screen, "500002").findViewById(R.id.hotelPhoneTextView).performClick();
		// The dialog lists both hotel numbers, joined by a full-width comma, but the call below
		// dials only the first.
		assertEquals("0755-80001001，0755-80001099",
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messageDialogTextView));
		tapInDialog(R.id.leftDialogButton);
		Intent call = shadowOf(screen).getNextStartedActivity();
		// ACTION_VIEW with a tel: URI opens the dialer rather than placing the call.
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:0755-80001001", call.getDataString());

		// The title bar's right icon offers the service line through the same kind of confirm
		// dialog.
		screen.findViewById(R.id.rightImageView).performClick();
		tapInDialog(R.id.leftDialogButton);
		assertEquals("tel:400-000-0000", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void opensTheHotelOnAMapAndItsDetail() throws Exception {
		OrdersActivity screen = open();
		View card = card(screen, "500002");
		card.findViewById(R.id.hotelMapButton).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelLocationMapActivity.class.getName(), map.getComponent().getClassName());
		// Coordinates travel as strings with four decimals, under the GoogleLat and GoogleLng
		// keys.
		assertEquals("22.5390", map.getStringExtra("GoogleLat"));
		assertEquals("114.0315", map.getStringExtra("GoogleLng"));
		assertEquals("深圳车公庙假日酒店", map.getStringExtra("HotelName"));

		card.findViewById(R.id.hotelNameTextView).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets a serialized HotelDocs carrying the order's hotel id and name.
		HotelDocs hotel = (HotelDocs) detail.getSerializableExtra("hotelDocs");
		assertEquals("90102", hotel.hotelId);
		assertEquals("深圳车公庙假日酒店", hotel.hotelName);
	}

	/** Holds the record button this long: the meter shows while it is held. */
	private static void hold(SendRecordCommentActivity screen, long millis) {
		View button = screen.findViewById(R.id.recordButton);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The meter must show on DOWN, before any time passes.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.uvMeter).getVisibility());
		// idleFor advances Robolectric's main-looper clock and runs the tasks that fall due in
		// that span, so timers the screen posted fire as if the button were held.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
		// The meter must hide as soon as the finger lifts.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.uvMeter).getVisibility());
	}

	/**
	 * Records a 3 s review for the first card that offers one and sends it; returns the order id.
	 * Robolectric's recorder gives no audio: the test puts the microphone's bytes in the file.
	 */
	private static String sendReview(OrdersActivity screen, byte[] audio) throws Exception {
		OrderInfo order = screen.orders.stream()
				.filter(o -> "1".equals(o.orderType) && "0".equals(o.recordStatus)).findFirst().get();
		View card = card(screen, order.orderId);
		assertEquals(View.GONE, card.findViewById(R.id.playRecordLayout).getVisibility());
		card.findViewById(R.id.commentRecordButton).performClick();
		// The card starts the review screen for a result, so its intent comes from the for-result
		// record and the result is handed back by hand at the end.
		Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
		SendRecordCommentActivity review = Robolectric.buildActivity(SendRecordCommentActivity.class, intent).setup().get();
		hold(review, 3200);
		// Held 3200 ms, the length shows as 3 seconds: the fraction is dropped.
		assertEquals("3”", text(review.getWindow().getDecorView(), R.id.recordLenghtTextView));
		// The bytes are written to the path the recorder reports, before sending, since nothing is
		// recorded there otherwise.
		Files.write(new File(review.recorder.getFilePath()).toPath(), audio);
		review.findViewById(R.id.sendButton).performClick();
		TestBackend.waitUntil(review::isFinishing);
		assertEquals("上传成功", TestBackend.latestToast());
		// receiveResult delivers the review's result intent to the orders screen, as
		// onActivityResult would receive it.
		shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(review).getResultIntent());
		return order.orderId;
	}

	@Test
	public void recordsAVoiceReviewAndSendsItThenTheCardOffersPlayback() throws Exception {
		OrdersActivity screen = open();
		// The bytes begin with the AMR file header.
		String orderId = sendReview(screen, "#!AMR\nreview".getBytes());
		View card = card(screen, orderId);
		assertEquals(View.VISIBLE, card.findViewById(R.id.playRecordLayout).getVisibility());
		// After the result, the same card swaps its record button for playback with the 3-second
		// length.
		assertEquals(View.GONE, card.findViewById(R.id.commentRecordButton).getVisibility());
		assertEquals("3”", text(card, R.id.recordLenghtTextView));

		// A reopened screen reads the order from the server: status 1 and length 3 must be stored
		// there.
		OrderInfo kept = open().orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().get();
		assertEquals("1", kept.recordStatus);
		assertEquals("3", kept.recordLength);
	}

	@Test
	public void recorderDropsCancelledAndShortRecordingsWarnsInTheLastTenSecondsAndStopsAtTheLimit() throws Exception {
		// The review screen is built directly, with an order that carries only its id.
		OrderInfo order = new OrderInfo();
		order.orderId = "500001";
		SendRecordCommentActivity screen = Robolectric.buildActivity(SendRecordCommentActivity.class,
				new Intent().putExtra("orderinfo", order)).setup().get();
		View window = screen.getWindow().getDecorView();
		View button = screen.findViewById(R.id.recordButton);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Dragging the finger to (-50,-50), outside the button, switches the meter to the cancel
		// icon. Lifting it there drops the recording.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, -50, -50, 0));
		ImageView meter = (ImageView) screen.findViewById(R.id.uvMeter);
		assertEquals(R.drawable.icon_voice_cancel, shadowOf(meter.getDrawable()).getCreatedFromResId());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, -50, -50, 0));
		// No playback is offered after a cancelled recording.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.playRecordLayout).getVisibility());

		// A 600 ms hold is too short: the tip warns and nothing is kept.
		hold(screen, 600);
		assertEquals("时间太短！", text(window, R.id.tipsTextView));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.playRecordLayout).getVisibility());

		screen.findViewById(R.id.recordButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// After 50 s held, 10 s remain of a 60 s limit, and the warning shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals("录制时间还剩10秒", text(window, R.id.tipsTextView));
		// Ten more seconds reach the limit. The recording stops without an UP, shows 60 and offers
		// sending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("录音完毕", text(window, R.id.tipsTextView));
		assertEquals("60”", text(window, R.id.recordLenghtTextView));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.sendButton).getVisibility());

		// the recorder wrote nothing here: the server answers that there is no recording
		screen.findViewById(R.id.sendButton).performClick();
		TestBackend.waitUntil(() -> "没有录音".equals(TestBackend.latestToast()));
		// The screen stays open after the refusal, unlike after a successful send.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void playsAReviewFromItsUrlCachedAndStopsOnASecondTap() throws Exception {
		byte[] audio = "#!AMR\nplayback".getBytes();
		String orderId = sendReview(open(), audio);
		OrdersActivity screen = open();
		View card = card(screen, orderId);
		String url = screen.orders.get(indexOf(screen, orderId)).recordUrl;
		// The cache file is named after the last path segment of the review URL, inside the app's
		// recorder folder.
		File cached = new File(AppConfig.ROOT_DIR + "/clt/recorder/" + url.substring(url.lastIndexOf('/') + 1));
		// ShadowMediaPlayer needs media info registered for a data source before it can prepare
		// it: a 3000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		// A DOWN event used to ask the pager whether it would take a swipe.
		MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);

		card.findViewById(R.id.playRecordLayout).performClick();
		// Playback starts only after the file has been fetched, so the recorder state is polled.
		TestBackend.waitUntil(() -> screen.recorder.getState() == AudioRecorder.STATE_PLAYING);
		// The cached copy must hold exactly the bytes that were uploaded.
		assertArrayEquals(audio, Files.readAllBytes(cached.toPath()));
		assertTrue(((AnimationDrawable) ((ImageView) card.findViewById(R.id.playAnimImageView)).getDrawable()).isRunning());
		// While playback runs, the pager refuses touches, so the user cannot page away from the
		// card.
		assertFalse(screen.viewPager.onTouchEvent(swipe));

		card.findViewById(R.id.playRecordLayout).performClick();
		// A second tap stops playback at once, with no wait, and the pager takes touches again.
		assertEquals(AudioRecorder.STATE_IDLE, screen.recorder.getState());
		assertTrue(screen.viewPager.onTouchEvent(swipe));
	}

	@Test
	public void ordersListScreenStartsWithItsList() throws Exception {
		OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
		ListView list = screen.listView.getRefreshableView();
		assertTrue(list.getAdapter() instanceof OrdersListAdapter);
		// setup alone must leave the list in a state that is not refreshing.
		assertFalse(screen.listView.isRefreshing());
	}
}
