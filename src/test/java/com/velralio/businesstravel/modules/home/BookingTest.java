/*
 * Drives booking end to end against the test server: the order form, its checks, card guarantee,
 * payment from balance and red purse, card prepay and web pay. Each test builds the screens one at
 * a time. The intent a screen starts is captured and used to build the next screen, and results
 * are passed back with receiveResult. setUp fixes the search query in the application that the
 * forms read, and bookingIntent builds the form's extras by running the app's own response
 * handlers over the server's hotel data file. Outcomes are checked both on screen (toasts,
 * dialogs, texts) and in the server's member and order records.
 */
package com.velralio.businesstravel.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.dialog.BottomListDialog;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.hotelapi.HotelSearchResultHandler;
import com.velralio.businesstravel.hotelapi.RoomListHandler;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.HotelPrice;
import com.velralio.businesstravel.modules.home.dialog.ArrivalDateDialog;
import com.velralio.businesstravel.modules.home.dialog.BonusDescDialog;
import com.velralio.businesstravel.modules.home.dialog.CreditCardValidityDialog;
import com.velralio.businesstravel.modules.orders.OrdersActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Booking and payment: the order form, card guarantee, payment and web pay, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	/**
	 * The card screen accepts this ID number; the same number ending in 4 is refused with a
	 * check-digit toast in guaranteesByCard.
	 */
	private static final String ID_CARD = "440304199001011233";

	/**
	 * JUnit wraps every test in this TestBackend session.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(true);

	/**
	 * The application's query object is shared state that the order form reads when it is created,
	 * so it has to be set before a form is built.
	 */
	private final ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Shenzhen, id 2003, with check-in on dates[3] for two nights; payment() changes the stay
		// to one night.
		Department city = new Department();
		city.id = "2003";
		city.name = "深圳";
		app.query.department = city;
		app.query.checkInDate = app.dates[3];
		app.query.nights = "2晚";
	}

	/**
	 * These are the server's live member records, so a test can change a member before a screen
	 * loads, as paysFromABalanceWithCents does with uscore.
	 */
	private static Map<String, JSONObject> members() {
		return TestBackend.server().members;
	}

	private static List<JSONObject> orders() {
		return TestBackend.server().orders;
	}

	private static JSONObject lastOrder() throws Exception {
		// Parsing the record's toString gives a snapshot that does not change when the server
		// later updates the order.
		return new JSONObject(orders().get(orders().size() - 1).toString());
	}

	/** The intent the hotel detail screen sends for this plan, read by the app's own handlers from the server's hotel data. */
	private Intent bookingIntent(String hotelId, String rateId) throws Throwable {
		// The path is relative to the working directory the tests run in.
		JSONArray hotels = new JSONArray(new String(Files.readAllBytes(new File("stubs/server/data/hotels.json").toPath()), StandardCharsets.UTF_8));
		JSONObject hotel = null;
		// There is no break, so if two hotels share an id the last one wins; if none matches,
		// hotel stays null.
		for (int i = 0; i < hotels.length(); i++) {
			if (hotels.getJSONObject(i).getString("hotelId").equals(hotelId)) {
				hotel = hotels.getJSONObject(i);
			}
		}
		HotelSearchResultHandler docs = new HotelSearchResultHandler();
		// Wraps the hotel the way a search reply is shaped (response.docs) so that the handler
		// fills searchResult.
		docs.onSuccess(200, null, new JSONObject().put("response", new JSONObject().put("docs", new JSONArray().put(hotel))));
		RoomListHandler rooms = new RoomListHandler();
		// For the room list, the hotel object itself is the response.
		rooms.onSuccess(200, null, new JSONObject().put("response", hotel));
		Intent intent = new Intent(app, SubmitOrdersActivity.class);
		intent.putExtra("hotelPrice", rooms.rooms);
		// Every plan of every room is scanned; the plan whose rateId matches becomes the
		// ratePlanInfo extra, and if none matches that extra is left out.
		for (HotelPrice.Room room : rooms.rooms.roomList) {
			for (HotelPrice.RatePlanInfo plan : room.ratePlans) {
				if (plan.rateId.equals(rateId)) {
					intent.putExtra("ratePlanInfo", plan);
				}
			}
		}
		intent.putExtra("hotelDocs", docs.searchResult.hotels.get(0));
		return intent;
	}

	private SubmitOrdersActivity orderForm(String hotelId, String rateId) throws Throwable {
		return Robolectric.buildActivity(SubmitOrdersActivity.class, bookingIntent(hotelId, rateId)).setup().get();
	}

	/** The order form of a plan whose rebate is this bonus, such as one with cents. */
	private SubmitOrdersActivity orderForm(String hotelId, String rateId, String bonus) throws Throwable {
		Intent intent = bookingIntent(hotelId, rateId);
		((HotelPrice.RatePlanInfo) intent.getSerializableExtra("ratePlanInfo")).bonus = bonus;
		return Robolectric.buildActivity(SubmitOrdersActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditTextClearView) activity.findViewById(id)).getEditText().setText(text);
	}

	private static void tap(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	/** Taps a row of a list or grid, as its adapter draws it. */
	private static void tapRow(AdapterView<?> list, int position) {
		// Passing a null convertView makes the adapter build the row fresh; the position also
		// serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static <T extends Dialog> T shownDialog(Class<T> type) throws Exception {
		// ShadowDialog tracks only the most recent dialog, so this waits until that dialog is of
		// the wanted type and is showing.
		TestBackend.waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Waits for the toast with this text. */
	private static void toast(String text) throws Exception {
		TestBackend.waitUntil(() -> text.equals(TestBackend.latestToast()));
	}

	private static Intent started(Activity activity, Class<?> screen) throws Exception {
		// Waits first because some screens start the next screen only after a server reply;
		// getNextStartedActivity then removes the intent from the queue.
		TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The "提交成功" dialog's "查看订单" opens the orders screen on top of the stack; returns its intent. */
	private static Intent successOpensOrders(Activity activity) throws Exception {
		// Waits until the latest dialog has the message view, because another dialog can be the
		// latest one before the success dialog appears.
		TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messageDialogTextView) != null);
		Dialog success = shownDialog(Dialog.class);
		assertEquals("提交成功", ((TextView) success.findViewById(R.id.messageDialogTextView)).getText().toString());
		success.findViewById(R.id.leftDialogButton).performClick();
		Intent orders = started(activity, OrdersActivity.class);
		// An exact comparison, so no flag other than CLEAR_TOP may be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, orders.getFlags());
		return orders;
	}

	private static void guest(SubmitOrdersActivity form, String name, String phone) {
		type(form, R.id.liveNameEditTextClearView, name);
		// The phone field is an EditTextClearView even though its id says TextView.
		type(form, R.id.phoneNumberTextView, phone);
	}

	@Test
	public void orderFormFollowsThePlan() throws Throwable {
		// With one room the form shows ￥398 and a rebate of 9; both scale with the room count, so
		// 5 rooms give 398 × 5 = 1990 and 9 × 5 = 45.
		SubmitOrdersActivity form = orderForm("90103", "90103011");
		assertEquals("深圳科技园公寓酒店", text(form, R.id.hotelNameTextView));
		assertEquals("标准间-不含早", text(form, R.id.roomFlagTextView));
		assertEquals("￥398", text(form, R.id.moneyTextView));
		assertEquals("9", text(form, R.id.fanTextView));
		assertEquals(View.VISIBLE, form.findViewById(R.id.submitOrderButton).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.nextButton).getVisibility());

		// room count: one guest field per room, between MinBooking 1 and MaxBooking 5
		ViewGroup guests = (ViewGroup) form.findViewById(R.id.liveNameLayout);
		// At one room, the minimum, the minus button is disabled.
		assertFalse(form.findViewById(R.id.subImageView).isEnabled());
		// Four taps go from 1 room to 5, the maximum, which disables the plus button.
		for (int i = 0; i < 4; i++) {
			tap(form, R.id.addImageView);
		}
		assertEquals("5间", text(form, R.id.fangJianTextView));
		assertEquals(5, guests.getChildCount());
		assertFalse(form.findViewById(R.id.addImageView).isEnabled());
		assertEquals("￥1990", text(form, R.id.moneyTextView));
		assertEquals("45", text(form, R.id.fanTextView));
		tap(form, R.id.subImageView);
		assertEquals(4, guests.getChildCount());
		assertTrue(form.findViewById(R.id.addImageView).isEnabled());

		// arrival time
		assertEquals("20:00以前", text(form, R.id.retainDateTextView));
		tap(form, R.id.modifyRetainLayout);
		ArrivalDateDialog arrival = shownDialog(ArrivalDateDialog.class);
		// Row 2 of the arrival list is 次日6:00以前; picking a row also closes the dialog.
		tapRow((AdapterView<?>) arrival.findViewById(R.id.listView), 2);
		assertEquals("次日6:00以前", text(form, R.id.retainDateTextView));
		assertFalse(arrival.isShowing());

		// bonus description
		tap(form, R.id.topLayout);
		BonusDescDialog bonus = shownDialog(BonusDescDialog.class);
		bonus.findViewById(R.id.cancelButton).performClick();
		assertFalse(bonus.isShowing());

		// contact phone from a contact with two numbers
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		tap(form, R.id.contactsTextView);
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns contact 1, which the fake provider answers with two numbers.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
		BottomListDialog numbers = shownDialog(BottomListDialog.class);
		// Row 1 is the second number, in the order the provider added them.
		tapRow((AdapterView<?>) numbers.findViewById(R.id.listView), 1);
		assertEquals("13600136000", ((EditTextClearView) form.findViewById(R.id.phoneNumberTextView)).getEditText().getText().toString());
	}

	/** The phone's contacts: one contact, 李四, with two numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// getPath() would be null for a URI without a path, and this call needs one.
			if (uri.getPath().startsWith("/contacts")) {
				cursor.addRow(new Object[] {"1", "李四"});
			} else if ("1".equals(args[0])) {
				cursor.addRow(new Object[] {"13700137000"});
				cursor.addRow(new Object[] {"13600136000"});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void orderFormRefusesWhatTheCodeAndServerCheck() throws Throwable {
		// The five bad submissions must leave the server's order count unchanged.
		int before = orders().size();
		SubmitOrdersActivity form = orderForm("90101", "90101011");
		// Each step fixes one problem and brings up the next toast: empty name, empty phone, a
		// phone that is not valid, a name without @nationality, and a name the check refuses.
		guest(form, "", "13900139000");
		tap(form, R.id.submitOrderButton);
		toast("请填写入住人姓名");
		guest(form, "张三@中国", "");
		tap(form, R.id.submitOrderButton);
		toast("请填写联系人手机号码");
		guest(form, "张三@中国", "2390013900");
		tap(form, R.id.submitOrderButton);
		toast("请输入正确的手机号码");
		guest(form, "张三", "13900139000");
		tap(form, R.id.submitOrderButton);
		toast("请在名字后面填写国籍：姓名@国籍");
		guest(form, "zhang3@中国", "13900139000");
		tap(form, R.id.submitOrderButton);
		toast("入住人姓名不正确：zhang3");
		assertEquals(before, orders().size());
	}

	@Test
	public void submitsAnOrderThatNeedsNoGuarantee() throws Throwable {
		// A rebate with cents (12.5); the extra room tap makes two rooms, and the server records
		// 1072 as the total.
		SubmitOrdersActivity form = orderForm("90101", "90101011", "12.5");
		guest(form, "张三@中国", "13900139000");
		tap(form, R.id.addImageView);
		tap(form, R.id.submitOrderButton);
		successOpensOrders(form);
		JSONObject order = lastOrder();
		assertEquals(TestBackend.MEMBER_UID, order.getString("uid"));
		assertEquals("深圳华强北商务酒店", order.getString("hotelname"));
		assertEquals("2", order.getString("roomnum"));
		assertEquals("1072", order.getString("totalprice"));
		assertEquals("张三", order.getString("contactname"));
		assertEquals("20:00", order.getString("latestarrival"));
		assertEquals("已确认", order.getString("orderstate"));
		// The start date the server stores is the query's check-in date, formatted as yyyy-MM-dd.
		assertEquals(DateUtils.formatMillis(app.query.getCheckInMillis(), "yyyy-MM-dd"), order.getString("startdate"));
	}

	/** Picks the bank at this row of the list getbanklist fills. */
	private static void pickBank(CreditGuaranteesActivity card, int row) throws Exception {
		tap(card, R.id.bankLayout);
		// The bank list is its own activity, so it is built from the captured intent.
		Intent banks = started(card, BankListActivity_.class);
		BankListActivity_ list = Robolectric.buildActivity(BankListActivity_.class, banks).setup().get();
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.listView);
		// Waits for the five rows that the bank list request fills before tapping one.
		TestBackend.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
		tapRow(rows, row);
		assertTrue(list.isFinishing());
		// Robolectric does not carry the result back between the two activities, so the list's
		// result code and intent are delivered to the card screen by hand.
		shadowOf(card).receiveResult(banks, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** Fills the card: number typed digit by digit, an expiry next year, holder and ID card. */
	private static void fillCard(CreditGuaranteesActivity card) throws Exception {
		EditText number = ((EditTextClearView) card.findViewById(R.id.cardNumEditTextClearView)).getEditText();
		// Appending one digit at a time lets the field's formatting run for each keystroke, which
		// groups the digits in fours.
		for (char digit : "6225880112345678".toCharArray()) {
			number.getText().append(digit);
		}
		assertEquals("6225 8801 1234 5678", number.getText().toString());
		tap(card, R.id.dateLayout);
		CreditCardValidityDialog expiry = shownDialog(CreditCardValidityDialog.class);
		AdapterView<?> months = (AdapterView<?>) expiry.findViewById(R.id.gridView);
		// The month grid is zero-based, so this month is at position month - 1; choosing it in the
		// current year leaves the dialog open.
		int thisMonth = Integer.parseInt(DateUtils.formatNow("M"));
		tapRow(months, thisMonth - 1);
		assertTrue(expiry.isShowing());
		// Moves the grid to next year; position 2 is March there, and choosing it closes the
		// dialog.
		expiry.findViewById(R.id.rightImageView).performClick();
		tapRow(months, 2);
		assertFalse(expiry.isShowing());
		int nextYear = Integer.parseInt(DateUtils.formatNow("yyyy")) + 1;
		assertEquals(nextYear + "年3月", text(card, R.id.dateTextView));
		type(card, R.id.cardNameEditTextClearView, "张三");
		type(card, R.id.idCardEditTextClearView, ID_CARD);
	}

	@Test
	public void guaranteesByCard() throws Throwable {
		SubmitOrdersActivity form = orderForm("90101", "90101021");
		guest(form, "张三@中国", "13900139000");
		assertEquals(View.VISIBLE, form.findViewById(R.id.submitOrderButton).getVisibility());
		tap(form, R.id.modifyRetainLayout);
		// Row 1 (23:59) needs a guarantee, so the form shows the next button that leads to the
		// card screen.
		tapRow((AdapterView<?>) shownDialog(ArrivalDateDialog.class).findViewById(R.id.listView), 1);
		assertEquals("23:59以前(需担保)", text(form, R.id.retainDateTextView));
		assertEquals(View.VISIBLE, form.findViewById(R.id.nextButton).getVisibility());
		tap(form, R.id.nextButton);
		Intent next = started(form, CreditGuaranteesActivity.class);
		assertEquals("信用卡担保", next.getStringExtra("title"));

		CreditGuaranteesActivity card = Robolectric.buildActivity(CreditGuaranteesActivity.class, next).setup().get();
		// The guarantee is ￥696 for this plan, and the order later records 696 as its total.
		assertEquals("￥696", text(card, R.id.guaranteesMoneyTextView));
		// The card screen checks its fields in this order: bank, card number, CVV2 length, holder
		// name, ID check digit.
		tap(card, R.id.submitButton);
		toast("请选择发卡银行");
		pickBank(card, 1);
		assertEquals("招商银行", text(card, R.id.bankTextView));
		// The bank at row 1 asks for CVV2.
		assertEquals(View.VISIBLE, card.findViewById(R.id.cvv2Layout).getVisibility());
		tap(card, R.id.submitButton);
		toast("请输入卡号");
		fillCard(card);
		type(card, R.id.cvv2EditTextClearView, "12");
		tap(card, R.id.submitButton);
		toast("请输入卡背末三位数字");
		type(card, R.id.cvv2EditTextClearView, "123");
		type(card, R.id.cardNameEditTextClearView, "");
		tap(card, R.id.submitButton);
		toast("请输入持卡人真实姓名");
		type(card, R.id.cardNameEditTextClearView, "张三");
		type(card, R.id.idCardEditTextClearView, "440304199001011234");
		tap(card, R.id.submitButton);
		toast("身份证号码校验位错误");
		// The bank at row 0 hides the CVV2 field, so the two-digit code typed earlier is no longer
		// checked.
		pickBank(card, 0);
		assertEquals(View.GONE, card.findViewById(R.id.cvv2Layout).getVisibility());
		type(card, R.id.idCardEditTextClearView, ID_CARD);
		tap(card, R.id.submitButton);
		successOpensOrders(card);
		JSONObject order = lastOrder();
		assertEquals("已担保", order.getString("orderstate"));
		assertEquals("23:59", order.getString("latestarrival"));
		assertEquals("696", order.getString("totalprice"));
		// the card number and its security code are not kept on the phone
		assertEquals("", AccountPrefs.getCardNum(card));
		assertEquals("", AccountPrefs.getCvv2(card));
	}

	/** From the order form of a prepaid plan (248 a night, one night, a rebate with cents) to the payment screen, with the member's balance and red purse 30 loaded. */
	private PaymentActivity payment() throws Throwable {
		// The number of nights must be set before the form is built, because the form reads it
		// when it is created.
		app.query.nights = "1晚";
		SubmitOrdersActivity form = orderForm("90101", "90101012", "12.5");
		guest(form, "张三@中国", "13900139000");
		tap(form, R.id.defrayButton);
		PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, started(form, PaymentActivity.class)).setup().get();
		// The red purse arrives from the server after the screen loads; once it shows 30元 the
		// balance figures are ready too.
		TestBackend.waitUntil(() -> "30元".equals(text(pay, R.id.redPurseTextView)));
		return pay;
	}

	@Test
	public void paysWhollyFromBalanceAndRedPurseWithAnInvoice() throws Throwable {
		PaymentActivity pay = payment();
		// Price 248 minus red purse 30 leaves 218, which comes from the balance, so nothing is
		// left to pay (￥0) and the payment-method choice is hidden.
		assertEquals("218元", text(pay, R.id.balanceTextView));
		assertEquals("￥0", text(pay, R.id.paymentMoneyTempTextView));
		assertEquals(View.GONE, pay.findViewById(R.id.selectDefrayLayout).getVisibility());

		tap(pay, R.id.isInvoiceLayout);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.invoiceLayout).getVisibility());
		tap(pay, R.id.paymentButton);
		// With an invoice requested, the title is checked first and then the mailing address.
		toast("请输入发票抬头");
		type(pay, R.id.invoiceTitleEditTextClearView, "某某科技有限公司");
		type(pay, R.id.nameEditTextClearView, "张三");
		type(pay, R.id.phoneEditTextClearView, "13900139000");
		tap(pay, R.id.paymentButton);
		toast("输入邮寄地址");
		type(pay, R.id.addressEditTextClearView, "深圳市福田区深南大道1号");
		tap(pay, R.id.invoiceTypeModifyLayout);
		Intent types = started(pay, InvoiceTypeActivity.class);
		InvoiceTypeActivity typeList = Robolectric.buildActivity(InvoiceTypeActivity.class, types).setup().get();
		// Row 3 of the invoice types is 差旅费.
		tapRow((AdapterView<?>) typeList.findViewById(R.id.listView), 3);
		shadowOf(pay).receiveResult(types, shadowOf(typeList).getResultCode(), shadowOf(typeList).getResultIntent());
		assertEquals("差旅费", text(pay, R.id.invoiceTypeTextView));

		tap(pay, R.id.paymentButton);
		Intent toOrders = successOpensOrders(pay);
		assertEquals("已支付", lastOrder().getString("orderstate"));
		JSONObject member = new JSONObject(members().get(TestBackend.MEMBER_UID).toString());
		// The member's balance goes from 320 to 320 - 218 = 102, and the red purse from 30 to 0.
		assertEquals("102", member.getString("uscore"));
		assertEquals("0", member.getString("ticketcash"));

		// cancelling the order, newest and so on the first card, gives the balance and red purse back
		OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, toOrders).setup().get();
		TestBackend.waitUntil(() -> orders.findViewById(R.id.cancelOrdersButton) != null);
		// The orders screen shows the order id with its first character replaced by "88".
		assertEquals("88" + lastOrder().getString("orderid").substring(1), text(orders, R.id.ordersNumberTextView));
		tap(orders, R.id.cancelOrdersButton);
		// The left button of the confirm dialog goes ahead with the cancel.
		ShadowDialog.getLatestDialog().findViewById(R.id.leftDialogButton).performClick();
		toast("订单取消成功");
		member = new JSONObject(members().get(TestBackend.MEMBER_UID).toString());
		// Cancelling returns both the 218 to the balance (back to 320) and the red purse of 30.
		assertEquals("320", member.getString("uscore"));
		assertEquals("30", member.getString("ticketcash"));
	}

	@Test
	public void paysFromABalanceWithCents() throws Throwable {
		// The server's record is changed before payment() loads the member, so the screen sees
		// 320.50.
		members().get(TestBackend.MEMBER_UID).put("uscore", "320.50");
		PaymentActivity pay = payment();
		assertEquals(View.VISIBLE, pay.findViewById(R.id.balanceLayout).getVisibility());
		assertEquals("￥0", text(pay, R.id.paymentMoneyTempTextView));
		tap(pay, R.id.paymentButton);
		successOpensOrders(pay);
		// 320.50 - 218 = 102.50, so the cents are kept.
		assertEquals("102.50", new JSONObject(members().get(TestBackend.MEMBER_UID).toString()).getString("uscore"));
	}

	@Test
	public void paysByCardThroughTheGuaranteeScreen() throws Throwable {
		PaymentActivity pay = payment();
		tap(pay, R.id.balanceLayout);
		// Tapping the balance row turns it off, so 248 - 30 = 218 is now due.
		assertEquals("￥218", text(pay, R.id.paymentMoneyTempTextView));
		tap(pay, R.id.paymentButton);
		toast("请选择支付方式");
		tap(pay, R.id.creditCardLayout);
		tap(pay, R.id.paymentButton);
		Intent next = started(pay, CreditGuaranteesActivity.class);
		assertEquals("信用卡预付", next.getStringExtra("title"));
		// No userscore extra is sent when the balance is not used.
		assertNull(next.getStringExtra("userscore"));

		CreditGuaranteesActivity card = Robolectric.buildActivity(CreditGuaranteesActivity.class, next).setup().get();
		assertEquals("￥218", text(card, R.id.guaranteesMoneyTextView));
		pickBank(card, 0);
		fillCard(card);
		tap(card, R.id.submitButton);
		successOpensOrders(card);
		assertEquals("待支付", lastOrder().getString("orderstate"));
		JSONObject member = new JSONObject(members().get(TestBackend.MEMBER_UID).toString());
		// The balance stays at 320 while the red purse is spent, and the order waits for payment.
		assertEquals("320", member.getString("uscore"));
		assertEquals("0", member.getString("ticketcash"));
	}

	@Test
	public void paysOnTheWebAndReturnsToTheOrders() throws Throwable {
		PaymentActivity pay = payment();
		tap(pay, R.id.balanceLayout);
		tap(pay, R.id.paypalLayout);
		tap(pay, R.id.paymentButton);
		Intent next = started(pay, PaypalWebViewActivity.class);
		// Starting web pay finishes the payment screen, and the order stays unpaid until the
		// payment comes back.
		assertTrue(pay.isFinishing());
		assertEquals("待支付", lastOrder().getString("orderstate"));

		PaypalWebViewActivity web = Robolectric.buildActivity(PaypalWebViewActivity.class, next).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView);
		String url = shadowOf(view).getLastLoadedUrl();
		assertEquals(next.getStringExtra("url"), url);
		String page = get(url);
		// The page is fetched again outside the WebView to check that it shows the amount due and
		// links back to the return URL.
		assertTrue(page, page.contains("应付金额 ￥218"));
		String returnUrl = next.getStringExtra("returnurl");
		assertTrue(page.contains(returnUrl));
		String elsewhere = "http://pay.bizhotel.example/help";
		// An address other than the return URL simply loads in the view.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, elsewhere);
		assertEquals(elsewhere, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, returnUrl);
		// The return URL opens the orders screen on top of the stack and closes the web page.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(web, OrdersActivity.class).getFlags());
		assertTrue(web.isFinishing());
		get(returnUrl);
		assertEquals("待支付", lastOrder().getString("orderstate"));
	}

	/** A page or a plain-form action reply from the server, through the proxy setting. */
	private static String get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	private static String read(HttpURLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Reads the whole reply before decoding it as UTF-8, so multi-byte characters are
			// never split.
			in.transferTo(bytes);
			return bytes.toString("UTF-8");
		}
	}
}
