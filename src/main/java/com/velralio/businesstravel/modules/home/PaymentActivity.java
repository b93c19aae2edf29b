/*
 * Runs the payment step of a hotel booking. It reads the booking from the launching Intent or from
 * saved state, shows the total, and lets the user reduce it with account balance and a red packet
 * before choosing PayPal or credit card and optional invoice details. Listener classes call back
 * in through the static forwarders and package-level methods, and a profile request supplies
 * userAccount for the balance and red-packet figures. payableAmount is shared state: the two
 * toggles subtract from it and add back to it, and a value of 0 or less disables the online
 * methods. submitPayment validates the input, then sends an order itself or hands the booking to
 * CreditGuaranteesActivity.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.helper.NumberUtil;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Company;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.model.HotelPrice.GuaranteeRule;
import com.velralio.businesstravel.model.HotelPrice.RatePlanInfo;
import com.velralio.businesstravel.api.member.GetManagedRequest;
import com.velralio.businesstravel.order.request.CreateOrderRequest;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PaymentActivity extends BaseActivity {

	/**
	 * Bundle handed to onCreate, kept so initViews can choose between Intent extras and restored
	 * values.
	 */
	private Bundle savedState;
	/**
	 * Starts as the parsed totalPrice and then goes up and down as the balance and red-packet
	 * toggles change; stays 0 if totalPrice does not parse.
	 */
	private float payableAmount;
	private RatePlanInfo ratePlanInfo;
	private HotelDocs hotelDocs;
	/**
	 * Booking values passed through unchanged, either into the CreditGuaranteesActivity extras or
	 * into the order request.
	 */
	private String totalPrice, bonus, totalBonus, phoneString, latestArrival,
			roomAmount, showLatestArrival;
	/**
	 * Decide the guaranteeType sent in submitOrder and are forwarded to the credit card screen.
	 */
	private boolean isTimeGuarantee = false, isAmountGuarantee = false;
	private ArrayList<String> liveNames;
	TextView redPurseRightTextView;
	TextView balanceRightTextView;
	TextView paypalRightTextView;
	TextView creditCardTextView;
	/**
	 * Source of score, ticketCash and ticketId. While it is null, each parse that reads it fails
	 * inside a try and falls back to 0.
	 */
	Verification userAccount;
	Company payInfo;
	ViewGroup balanceLayout;
	TextView isInvoiceTextView;
	View invoiceDivider;
	private ViewGroup paypalLayout;
	private ViewGroup creditCardLayout;
	ViewGroup invoiceLayout;
	TextView balanceTextView, redPurseTextView;
	private TextView balanceFlagTextView, redPurseFlagTextView, invoiceTypeTextView;
	ViewGroup redPurseLayout;
	private TextView paymentMoneyTempTextView;
	private EditTextClearView invoiceTitleView, nameView, phoneView,
			addressView;

	/**
	 * Sent as paymethod, where an empty string means an order paid only by balance or red packet.
	 */
	private static final String PAYPAL_PAY_CODE = "4218";
	private static final String CREDIT_CARD_PAY_CODE = "4215";

	// 供监听器类调用私有方法
	static void applyBalanceDeduction(PaymentActivity activity, boolean isSelected) {
		activity.applyBalanceDeduction(isSelected);
	}

	static void openPaypalWebView(PaymentActivity activity, Company company) {
		activity.openPaypalWebView(company);
	}

	static void applyRedPurse(PaymentActivity activity, boolean isSelected) {
		activity.applyRedPurse(isSelected);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		savedState = savedInstanceState;
		initViews();
	}

	@Override
	protected void initViews() {
		// A fresh start reads Intent extras with mixed-case keys, while a restore reads the
		// lowercase keys written by onSaveInstanceState.
		if (savedState == null) {
			ratePlanInfo = (RatePlanInfo) getIntent().getSerializableExtra(
					"RatePlanInfo");
			hotelDocs = (HotelDocs) getIntent().getSerializableExtra("HotelDocs");
			totalPrice = getIntent().getStringExtra("totalprice");
			bonus = getIntent().getStringExtra("bouns");
			totalBonus = getIntent().getStringExtra("totalbouns");
			phoneString = getIntent().getStringExtra("phoneString");
			liveNames = getIntent().getStringArrayListExtra("liveNameArrayList");
			roomAmount = getIntent().getStringExtra("currentRoomAmoount");
			latestArrival = getIntent().getStringExtra("latestarrival");
			showLatestArrival = getIntent().getStringExtra("showLatestarrival");
			isTimeGuarantee = getIntent().getBooleanExtra("IsTimeGuarantee", false);
			isAmountGuarantee = getIntent().getBooleanExtra("IsAmountGuarantee", false);

		} else {
			ratePlanInfo = (RatePlanInfo) savedState.getSerializable("rateplaninfo");
			hotelDocs = (HotelDocs) savedState.getSerializable("hoteldocs");
			bonus = savedState.getString("bouns");
			totalBonus = savedState.getString("totalbouns");
			phoneString = savedState.getString("phonestring");
			liveNames = savedState.getStringArrayList("livenamearraylist");
			roomAmount = savedState.getString("currentroomamount");
			latestArrival = savedState.getString("latestarrival");
			showLatestArrival = savedState.getString("showlatestrarrival");
			isTimeGuarantee = savedState.getBoolean("istimeguarantee");
			isAmountGuarantee = savedState.getBoolean("isamountguarantee");
			totalPrice = savedState.getString("totalprice");
		}

		// A null or non-numeric totalPrice throws here, and the empty catch leaves payableAmount
		// at 0.
		try {
			payableAmount = Float.parseFloat(totalPrice);
		} catch (Exception e) {
		}

		TextView guaranteesConditionTextView = (TextView) findViewById(R.id.guaranteesConditionTextView);
		// Only the first prepay rule's description is shown. ratePlanInfo must be present, because
		// both fields are read without a null check.
		if (!"".equals(ratePlanInfo.prepayRuleIds) && ratePlanInfo.prepayRules.size() > 0) {
			guaranteesConditionTextView.setText(ratePlanInfo.prepayRules.get(0).description);
			guaranteesConditionTextView.setVisibility(View.VISIBLE);
		} else {
			guaranteesConditionTextView.setVisibility(View.GONE);
		}
		TextView paymentMoneyTextView = (TextView) findViewById(R.id.paymentMoneyTextView);
		setAmountText(paymentMoneyTextView);

		paymentMoneyTempTextView = (TextView) findViewById(R.id.paymentMoneyTempTextView);
		// The plain amount is cut toward zero, so "199.8" shows as "￥199".
		int priceTemp = 0;
		try {
			priceTemp = (int) Float.parseFloat(totalPrice);
		} catch (Exception e) {

		}
		paymentMoneyTempTextView.setText("￥" + priceTemp);

		paypalLayout = (ViewGroup) findViewById(R.id.paypalLayout);
		creditCardLayout = (ViewGroup) findViewById(R.id.creditCardLayout);

		balanceLayout = (ViewGroup) findViewById(R.id.balanceLayout);
		redPurseFlagTextView = (TextView) findViewById(R.id.redPurseFlagTextView);
		redPurseTextView = (TextView) findViewById(R.id.redPurseTextView);
		balanceFlagTextView = (TextView) findViewById(R.id.balanceFlagTextView);
		balanceTextView = (TextView) findViewById(R.id.balanceTextView);
		// The balance row starts disabled and shows zero until refreshPaymentAmount writes the
		// real figure.
		balanceTextView.setText("0.00元");

		balanceRightTextView = (TextView) findViewById(R.id.balanceRightTextView);
		balanceRightTextView.setEnabled(false);
		balanceLayout.setEnabled(false);

		invoiceTitleView = (EditTextClearView) findViewById(R.id.invoiceTitleEditTextClearView);
		invoiceTitleView.getEditText().setHint("输入发票抬头");
		invoiceTitleView.getEditText().setText(AccountPrefs.getInvoiceTitle(context));

		nameView = (EditTextClearView) findViewById(R.id.nameEditTextClearView);
		// Prefers the recipient saved by saveContactInfo and falls back to the account name when
		// none was saved. The phone below follows the same order.
		String name = AccountPrefs.getInvoiceRecipientName(context);
		if (TextUtils.isEmpty(name)) {
			name = AccountPrefs.getAccountName(context);
		}
		nameView.getEditText().setText(name);
		nameView.getEditText().setHint("请输入收件人姓名");

		invoiceTypeTextView = (TextView) findViewById(R.id.invoiceTypeTextView);
		// app.expenseTypes must hold at least one entry, or get(0) throws.
		invoiceTypeTextView.setText(app.expenseTypes.get(0));
		phoneView = (EditTextClearView) findViewById(R.id.phoneEditTextClearView);
		String phone = AccountPrefs.getInvoicePhone(context);
		if (TextUtils.isEmpty(phone)) {
			phone = AccountPrefs.getAccountPhone(context);
		}
		phoneView.getEditText().setText(phone);

		phoneView.getEditText().setHint("固定电话或手机");

		addressView = (EditTextClearView) findViewById(R.id.addressEditTextClearView);
		addressView.getEditText().setHint("输入邮寄地址");
		addressView.getEditText().setText(AccountPrefs.getInvoiceAddress(context));

		invoiceLayout = (ViewGroup) findViewById(R.id.invoiceLayout);
		invoiceDivider = (ViewGroup) findViewById(R.id.invoiceDivider);

		// 默认不需要发票
		invoiceDivider.setVisibility(View.VISIBLE);
		// submitPayment and submitOrder read this layout's visibility to decide whether an invoice
		// is wanted.
		invoiceLayout.setVisibility(View.GONE);

		redPurseRightTextView = (TextView) findViewById(R.id.redPurseRightTextView);
		// The lifecycle hooks are invoked directly here to bind listeners and the title bar once
		// the views exist; requestProfile loads the account data that userAccount depends on.
		initListeners();
		initTitleBar();
		requestProfile();
	}

	/**
	 * Rounds totalPrice half-up to two decimals and drops the fraction when it is whole, so "300"
	 * shows "￥300" and "128.5" shows "￥128.5". The currency sign at index 0 gets the gray color
	 * and small size. A parse failure leaves the view unchanged.
	 */
	private void setAmountText(TextView paymentMoneyTextView) {
		try {
			float amount = Float.parseFloat(totalPrice);
			BigDecimal b = new BigDecimal(amount);
			b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
			String amountStr = "";
			if (b.floatValue() % 1.0 == 0.0) {
				amountStr = "￥" + (int) b.floatValue();
			} else {
				amountStr = "￥" + b.floatValue();
			}
			SpannableStringBuilder spanStr = new SpannableStringBuilder(amountStr);
			spanStr.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.list_gray_text_color)), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			float smallSize = context.getResources().getDimension(R.dimen.list_text_small_size);
			spanStr.setSpan(new AbsoluteSizeSpan((int) smallSize), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			paymentMoneyTextView.setText(spanStr);
		} catch (Exception e) {

		}
	}

	@Override
	protected void initListeners() {
		// Must run after initViews has assigned balanceLayout, paypalLayout and creditCardLayout.
		// The method labels and isInvoiceTextView it looks up are read by the toggles and by
		// validation.
		balanceLayout.setOnClickListener(new PaymentOptionToggleListener(this));

		redPurseLayout = (ViewGroup) findViewById(R.id.redPurseLayout);
		redPurseLayout.setOnClickListener(new PaymentSecondOptionToggleListener(this));
		ViewGroup layoutInvoiceType = (ViewGroup) findViewById(R.id.invoiceTypeModifyLayout);
		layoutInvoiceType.setOnClickListener(new PaymentInvoiceTypeListener(this));

		Button paymentButton = (Button) findViewById(R.id.paymentButton);
		paymentButton.setOnClickListener(new PaymentConfirmClickListener(this));

		ViewGroup layoutIsInvoice = (ViewGroup) findViewById(R.id.isInvoiceLayout);
		layoutIsInvoice.setOnClickListener(new PaymentPanelToggleListener(this));
		isInvoiceTextView = (TextView) findViewById(R.id.isInvoiceTextView);

		paypalLayout.setOnClickListener(new PaymentFirstRadioListener(this));
		creditCardLayout.setOnClickListener(new PaymentSecondRadioListener(this));

		paypalRightTextView = (TextView) findViewById(R.id.paypalRightTextView);
		creditCardTextView = (TextView) findViewById(R.id.creditCardTextView);

	}

	/**
	 * 选择了积分还是取消选中
	 * 
	 * @param isSelected
	 */
	private void applyBalanceDeduction(boolean isSelected) {
		// The balance is cut toward zero, e.g. a score of "120.7" gives 120. Selecting with
		// payable 500 leaves 380 and shows "￥380". With a score of 600 the result drops to -100,
		// so it shows "￥0" and the online methods are disabled and deselected. Deselecting adds
		// the same balance back, so -100 returns to 500.
		int balance = 0;
		try {
			balance = (int) Float.parseFloat(userAccount.score);
		} catch (Exception e) {

		}
		if (isSelected) {
			if (balance > 0) {
				payableAmount -= balance;
				if (payableAmount <= 0) {
					paymentMoneyTempTextView.setText("￥0");
					paypalRightTextView.setEnabled(false);
					creditCardTextView.setEnabled(false);

					paypalRightTextView.setSelected(false);
					creditCardTextView.setSelected(false);
					paypalLayout.setEnabled(false);
					creditCardLayout.setEnabled(false);
				} else {
					paymentMoneyTempTextView.setText("￥"
							+ NumberUtil.toInt("" + payableAmount));
				}
			}
			balanceFlagTextView.setText("使用账户余额抵扣 : ");
		} else {
			// The online methods are re-enabled and deselected whenever the balance is released,
			// so the user has to pick a method again.
			payableAmount += balance;

			paypalRightTextView.setEnabled(true);
			creditCardTextView.setEnabled(true);
			paypalLayout.setEnabled(true);
			creditCardLayout.setEnabled(true);

			paypalRightTextView.setSelected(false);
			creditCardTextView.setSelected(false);
			balanceFlagTextView.setText("可用账户余额 : ");

			paymentMoneyTempTextView.setText("￥"
					+ NumberUtil.toInt("" + payableAmount));
		}
		// refreshPaymentAmount runs last so the balance and red-packet figures and the method
		// section reflect the new payableAmount.
		refreshPaymentAmount();
	}

	/**
	 * 是否使用红包
	 * 
	 * @param isSelected
	 */
	private void applyRedPurse(boolean isSelected) {
		int redpurse = 0;
		try {
			// Uses Integer.parseInt, unlike the Float parse used for score, so a value such as
			// "20.0" counts as 0 here.
			redpurse = Integer.parseInt(userAccount.ticketCash);
		} catch (Exception e) {

		}
		if (isSelected) {
			if (redpurse > 0) {
				// Example: payable 380 with ticketCash "50" leaves 330 and shows "￥330".
				payableAmount -= redpurse;
				if (payableAmount <= 0) {
					paymentMoneyTempTextView.setText("￥0");
					paypalRightTextView.setEnabled(false);
					creditCardTextView.setEnabled(false);

					paypalRightTextView.setSelected(false);
					creditCardTextView.setSelected(false);
					paypalLayout.setEnabled(false);
					creditCardLayout.setEnabled(false);
				} else {
					paymentMoneyTempTextView.setText("￥"
							+ NumberUtil.toInt("" + payableAmount));
				}
			}
			redPurseFlagTextView.setText("使用红包 : ");
		} else {
			payableAmount += redpurse;

			paypalRightTextView.setEnabled(true);
			creditCardTextView.setEnabled(true);
			paypalLayout.setEnabled(true);
			creditCardLayout.setEnabled(true);

			paypalRightTextView.setSelected(false);
			creditCardTextView.setSelected(false);
			redPurseFlagTextView.setText("可用红包 : ");

			// Here the result can still be 0 or less when the balance alone covers the price, so
			// the display is held at "￥0".
			if (payableAmount <= 0) {
				paymentMoneyTempTextView.setText("￥0");
			} else {
				paymentMoneyTempTextView.setText("￥"
						+ NumberUtil.toInt("" + payableAmount));
			}
		}
		refreshPaymentAmount();
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBar.showMessage("选择支付方式");
		titleNavBar.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBar.setLeftButton(0, "返回", R.color.text_blue);
		titleNavBar.setLeftClickListener(new PaymentActionClickListener(this));
		titleNavBar.setRightLayoutVisibility(View.INVISIBLE);
	}

	private void requestProfile() {
		HttpRequestManager.getInstance().sendRequestWithCharset(new GetManagedRequest(context),
				new PaymentLoadCallback(this));

	}

	/**
	 * 刷新支付金额
	 */
	final void refreshPaymentAmount() {
		int score = 0; // 消费者余额
		int bonus = 0; // 红包
		int pay = 0; // 还需要支付的金额
		try {
			// The three parses share one try, so a failure in one leaves it and any later ones at
			// 0. A missing account therefore leaves score at 0 and skips the whole update.
			score = (int) Float.parseFloat(userAccount.score);
			bonus = (int) Float.parseFloat(userAccount.ticketCash);
			pay = NumberUtil.toInt(totalPrice);
		} catch (Exception e) {

		}
		if (score != 0) {
			// When the balance covers the price, the balance figure is the price minus the red
			// packet if that is selected, floored at 0. Example: score 800, price 500, bonus 50
			// selected gives 450.
			if (score >= pay) {
				if (bonus > 0 && redPurseRightTextView.isSelected()) {
					if (bonus <= pay) {
						pay = pay - bonus;
					} else {
						pay = 0;
					}
				}
			} else {
				if (score >= pay) {
					pay = score;
				} else {
					// When the balance is short, a selected red packet that closes the gap takes
					// the bonus off the price. Otherwise the whole score is shown. Example: score
					// 460, bonus 50, price 500 gives 450, and score 300 without a red packet gives
					// 300.
					if (score + bonus >= pay && redPurseRightTextView.isSelected()) {
						if (pay >= bonus) {
							pay = pay - bonus;
						} else {
							pay = 0;
						}
					} else {
						pay = score;
					}
				}
			}
			balanceTextView.setText(pay + "元");
			redPurseTextView.setText(bonus + "元");

			ViewGroup select_defray_layout = (ViewGroup) findViewById(R.id.selectDefrayLayout);
			// The method section follows payableAmount rather than the local pay, which only feeds
			// the balance label.
			if (payableAmount <= 0) {
				select_defray_layout.setVisibility(View.GONE);
				paypalRightTextView.setEnabled(false);
				creditCardTextView.setEnabled(false);

			} else {
				select_defray_layout.setVisibility(View.VISIBLE);
				paypalRightTextView.setEnabled(true);
				creditCardTextView.setEnabled(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// Only request code 0 with RESULT_OK is handled, taking the chosen type from the
		// InvoiceType extra. Other codes and results change nothing.
		switch (requestCode) {
		case 0:
			switch (responseCode) {
			case Activity.RESULT_OK:
				String invoiceType = data.getStringExtra("InvoiceType");
				invoiceTypeTextView.setText(invoiceType);
				break;
			}
			break;
		}
	}

	/**
	 * Stores the four invoice fields so initViews can pre-fill them next time. It runs on exit and
	 * on the credit card and PayPal paths, but not before a balance-only order.
	 */
	private void saveContactInfo() {
		AccountPrefs.saveInvoicePhone(context, phoneView.getEditText().getText().toString());
		AccountPrefs.saveInvoiceRecipientName(context, nameView.getEditText().getText().toString());
		AccountPrefs.saveInvoiceAddress(context,
				addressView.getEditText().getText().toString());
		AccountPrefs.saveInvoiceTitle(context, invoiceTitleView.getEditText().getText().toString());
	}

	final void submitPayment() {

		StringBuilder stringBuilder = new StringBuilder();
		// validatePayment fills the builder with the first failing message, which is shown as a
		// toast.
		if (!validatePayment(stringBuilder)) {
			ToastUtil.showToast(context, stringBuilder.toString());
			return;
		}
		// 余额支付
		if (((balanceRightTextView.isSelected() || redPurseRightTextView.isSelected()) && !paypalRightTextView
				.isEnabled()) && !creditCardTextView.isEnabled()) {
			submitOrder("");
			// 信用卡支付
		} else if (creditCardTextView.isSelected()) {
			// The credit card path creates no order here. It forwards everything under the same
			// extra keys initViews reads, so CreditGuaranteesActivity receives the same booking.
			saveContactInfo();
			Intent intent = new Intent(context, CreditGuaranteesActivity.class);
			if (redPurseRightTextView.isSelected()) {
				intent.putExtra("ticketid", userAccount.ticketId);// 使用抵用券
				intent.putExtra("ticketcash", userAccount.ticketCash);// 使用抵用券
			}
			intent.putExtra("RatePlanInfo", ratePlanInfo);
			intent.putExtra("HotelDocs", hotelDocs);
			intent.putExtra("totalprice", totalPrice);
			intent.putExtra("bouns", bonus);
			intent.putExtra("totalbouns", totalBonus);
			intent.putExtra("phoneString", phoneString);
			intent.putStringArrayListExtra("liveNameArrayList", liveNames);
			intent.putExtra("currentRoomAmoount", roomAmount);
			intent.putExtra("latestarrival", latestArrival);
			intent.putExtra("showLatestarrival", showLatestArrival);
			intent.putExtra("IsTimeGuarantee", isTimeGuarantee);
			intent.putExtra("IsAmountGuarantee", isAmountGuarantee);
			intent.putExtra("title", "信用卡预付");
			intent.putExtra("tips", "支付金额");
			String is_need_invoice = "0";
			// Only VISIBLE yields "1"; GONE or INVISIBLE leave "0".
			if (View.GONE == invoiceLayout.getVisibility()) {
				is_need_invoice = "0";
			} else if (invoiceLayout.getVisibility() == View.VISIBLE) {
				is_need_invoice = "1";
			}
			intent.putExtra("needinvoice", is_need_invoice); // 是否需要发票
			intent.putExtra("invoicetitle", invoiceTitleView.getEditText().getText().toString()); // 发票抬头
			intent.putExtra("invoicetype", invoiceTypeTextView.getText()); // 发票类型
			intent.putExtra("invoiceaddress", addressView.getEditText().getText().toString()); // 发票邮寄地址
			intent.putExtra("invoicename", nameView.getEditText().getText().toString()); // 发票收件人名称
			intent.putExtra("invoicemobile", phoneView.getEditText().getText().toString()); // 发票收件人手机

			// 余额抵扣金额
			if (balanceRightTextView.isSelected()) {
				// The score is forwarded only when the balance toggle is selected and the account
				// has loaded.
				if (userAccount != null) {
					intent.putExtra("userscore", userAccount.score);
				}
			}

			startActivity(intent);

			// 支付宝支付
		} else if (paypalRightTextView.isSelected()) {
			saveContactInfo();
			// The PayPal path creates the order with PAYPAL_PAY_CODE after saving the contact
			// fields.
			submitOrder(PAYPAL_PAY_CODE);
		} else {
			ToastUtil.showToast(context, "请选择支付方式");
		}

	}

	private String encodeNotifyParams(String data) {
		String temp = "";
		StringBuilder tempStringBuilder = new StringBuilder();
		try {
			String str = data;
			String[] strArray = str.split("&");
			for (String strItem : strArray) {
				String[] strItemArray = strItem.split("=");
				temp = strItemArray[1];
				if (strItemArray[0].equals("notify_url")) {
					temp = strItemArray[1].substring(1, strItemArray[1].length() - 1);
					String first = strItemArray[1].substring(0, 1);
					String last = strItemArray[1].substring(strItemArray[1].length() - 1,
							strItemArray[1].length());
					URLEncoder.encode(first, "UTF-8");
					URLEncoder.encode(last, "UTF-8");
					temp = "\"" + URLEncoder.encode(temp, "UTF-8") + "\"";

				}
				tempStringBuilder.append(strItemArray[0]).append("=").append(temp).append("&");
			}

			// Removes the trailing "&" added after the last pair.
			tempStringBuilder.delete(tempStringBuilder.length() - 1, tempStringBuilder.length());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return tempStringBuilder.toString();
	}

	private void openPaypalWebView(Company equityCompanyInfo) {
		// address carries the payment URL and taxId the return URL sent with it.
		String webUrl = equityCompanyInfo.address;

		try {
			// URL-encodes the text between "req_data=" and "&sec_id=" and swaps it in. Example:
			// "req_data=<a b>&sec_id=" becomes "req_data=%3Ca+b%3E&sec_id=". Both markers must be
			// present in that order, or substring throws an uncaught
			// StringIndexOutOfBoundsException. replace swaps every occurrence of that text.
			int beginIndex_q = webUrl.indexOf("req_data=");
			int endIndex_q = webUrl.indexOf("&sec_id=");
			String str_q = webUrl.substring(beginIndex_q + "req_data=".length(), endIndex_q);
			String str_qEcode = URLEncoder.encode(str_q, "UTF-8");
			webUrl = webUrl.replace(str_q, str_qEcode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		com.umeng.a.b_2.c(context, "Web_Payment");
		Intent intent = new Intent(context, PaypalWebViewActivity.class);
		intent.putExtra("title", "支付宝付款");
		intent.putExtra("url", webUrl);
		intent.putExtra("returnurl", equityCompanyInfo.taxId);
		startActivity(intent);
	}

	/**
	 * 提交订单
	 * 
	 * @param paymethod
	 *            网关编码 Paypal的编码为4218 信用卡的编码为4215 需要在线支付的时候传
	 */
	private void submitOrder(final String paymethod) {
		String assureCode = "", assureName = "";
		// assureCode and assureName take the first guarantee rule's startTime and endTime.
		if (!"".equals(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			assureCode = ratePlanInfo.guaranteeRules.get(0).startTime;
			assureName = ratePlanInfo.guaranteeRules.get(0).endTime;
		}

		// This local shadows the totalPrice field, so the Intent's price string is not what is
		// sent. Example: averageRate "300", 2 rooms and 3 nights send "1800.0".
		float totalPrice = 0;
		try {
			float roomPrice = Float.parseFloat(ratePlanInfo.averageRate);
			// The order total is recomputed as the nightly price times room count times nights; on a
			// parse failure it is sent as 0.0.
			totalPrice = roomPrice * Float.parseFloat(roomAmount) * app.query.getNightCount();
		} catch (Exception e) {

		}
		// The compact check-in and check-out values fill the timeStamp and timeZone positions of
		// the request.
		String timeStamp = app.query.getCheckInCompact();
		String timeZone = app.query.getCheckOutCompact();

		StringBuilder stringBuilder = new StringBuilder();
		// Joins guest names with commas, e.g. ["A","B"] gives "A,B". liveNames must not be empty,
		// or the delete below gets a start of -1 and throws.
		for (int i = 0, count = liveNames.size(); i < count; i++) {
			stringBuilder.append(liveNames.get(i)).append(",");
		}
		stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
		String paymentMethod = "";
		// The match ignores case; any other paymentType sends an empty paymentMethod.
		if (ratePlanInfo.paymentType.equalsIgnoreCase("PrePay")) {
			paymentMethod = "Prepay";
		} else if (ratePlanInfo.paymentType.equalsIgnoreCase("SelfPay")) {
			paymentMethod = "Selfpay";
		}

		String is_invoice = "0";
		String invoicing_title = "";
		String invoicing_type = "";
		String invoicing_address = "";
		String invoice_collect = "";
		String invoice_person_mobile = "";
		String score = "";
		// 余额抵扣金额
		if (balanceRightTextView.isSelected()) {
			if (userAccount != null) {
				score = userAccount.score;
			}
		}
		// Invoice fields are filled only for balance-only or PayPal orders, and only when the
		// invoice toggle is selected. The credit card path sends them as extras instead.
		if ("".equals(paymethod) || paymethod.equals(PAYPAL_PAY_CODE)) {
			if (isInvoiceTextView.isSelected()) {
				if (View.GONE == invoiceLayout.getVisibility()) {
					is_invoice = "0";
				} else if (invoiceLayout.getVisibility() == View.VISIBLE) {
					is_invoice = "1";
				}
				invoicing_title = invoiceTitleView.getEditText().getText().toString();
				invoicing_type = invoiceTypeTextView.getText().toString();
				invoicing_address = addressView.getEditText().getText().toString();
				invoice_collect = nameView.getEditText().getText().toString();
				invoice_person_mobile = phoneView.getEditText().getText().toString();
			}
		}
		// A decimal bonus is cut toward zero, and a missing or non-numeric bonus counts as 0.
		int planBonus = 0;
		try {
			planBonus = (int) Float.parseFloat(ratePlanInfo.bonus);
		} catch (Exception e) {
		}
		String adultCount = "" + planBonus;
		// The second count is bonus times roomAmount, e.g. a bonus of 2 and 3 rooms send "6".
		String childCount = "" + planBonus
				* Integer.parseInt(roomAmount);
		String guaranteeType = "";
		boolean isGuarantee = false;
		String creditCardGuarantee = ""; // 信用卡担保类型
		// With no guarantee rule the type is "0". With a rule and neither flag set it is "2". With
		// either flag set it is "1" only if showLatestArrival contains "担保", or if
		// isAmountGuarantee is set and the room count reaches rule.amount; otherwise it is "0".
		// Because && binds before ||, an amount of "3" with 3 rooms qualifies.
		if (!TextUtils.isEmpty(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			GuaranteeRule rule = ratePlanInfo.guaranteeRules.get(0);
			// Stays at 100 only when NumberUtil.toInt throws before assigning it.
			int rulePrice = 100;
			int price = 0;
			try {
				rulePrice = NumberUtil.toInt(rule.amount);
				price = NumberUtil.toInt(roomAmount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isAmountGuarantee || isTimeGuarantee) {
				if (showLatestArrival.contains("担保") || isAmountGuarantee && price >= rulePrice) {
					isGuarantee = true;
				}
			} else {
				isGuarantee = true;
			}
		}
		if (isGuarantee) {
			if (isAmountGuarantee || isTimeGuarantee) {
				guaranteeType = "1";
			} else {
				guaranteeType = "2";
			}
		} else {
			guaranteeType = "0";
		}
		String ticketid = "0"; // 抵用券id
		String ticketcash = "0"; // 抵用券金额
		// Without a selected red packet, both the ticket id and the ticket cash are sent as "0".
		if (redPurseRightTextView.isSelected()) {
			ticketid = userAccount.ticketId;
			ticketcash = userAccount.ticketCash;
		}
		// The arguments are positional, and the empty-string literals fill positions this screen
		// leaves blank.
		CreateOrderRequest createOrderRequest = new CreateOrderRequest(context,
				hotelDocs.hotelId, ratePlanInfo.roomTypeId, ratePlanInfo.rateId, hotelDocs.hotelName,
				ratePlanInfo.roomName, ratePlanInfo.rateName, assureCode, assureName, "" + roomAmount,
				ratePlanInfo.customerType, paymentMethod, totalPrice + "", timeStamp, timeZone, "",
				latestArrival, stringBuilder.toString(), phoneString, "", "", "", "", "", "", "",
				"", is_invoice, invoicing_title, invoicing_type, "", "", "", invoicing_address,
				invoice_collect, invoice_person_mobile, score, adultCount, childCount, paymethod,
				creditCardGuarantee, guaranteeType, ticketid, ticketcash);
		// The callback gets paymethod as well as the activity, so it can tell a balance-only order
		// from a PayPal one.
		HttpRequestManager.getInstance().sendRequestWithCharset(createOrderRequest,
				new PaymentBalanceCallback(this, paymethod));

	}

	final void showSuccessDialog() {
		// The dialog cannot be dismissed with back or an outside touch, leaving the view-orders
		// button as its only action.
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context,
				R.style.CustomAlertDialog);
		alertDialogBuilder.setMessage("提交成功");
		alertDialogBuilder.setLeftButton("查看订单", new PaymentOpenOrdersListener(this));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setCanceledOnTouchOutside(false);
		alertDialogBuilder.hideButtons();
		alertDialogBuilder.show();
	}

	private boolean validatePayment(StringBuilder stringBuilder) {
		boolean result = false;
		// Clears earlier text so only one message is returned. The method check passes for a
		// selected online method, or for balance or red packet once both online labels are
		// disabled.
		stringBuilder.delete(0, stringBuilder.length());
		if (!(creditCardTextView.isSelected() || paypalRightTextView.isSelected())
				&& !((balanceRightTextView.isSelected() || redPurseRightTextView.isSelected()) && !creditCardTextView
						.isEnabled() && !paypalRightTextView.isEnabled())) {
			stringBuilder.append("请选择支付方式");
			return result;
		}
		// Invoice fields are checked only when an invoice is requested, in the order title, name,
		// phone, address. The first empty one stops the check.
		if (isInvoiceTextView.isSelected()) {
			if (TextUtils.isEmpty(invoiceTitleView.getEditText().getText().toString())) {
				stringBuilder.append("请输入发票抬头");
				return result;
			}
			if (TextUtils.isEmpty(nameView.getEditText().getText().toString())) {
				stringBuilder.append("请输入收件人姓名");
				return result;
			}
			if (TextUtils.isEmpty(phoneView.getEditText().getText().toString())) {
				stringBuilder.append("请输入联系方式");
				return result;
			}
			if (TextUtils.isEmpty(addressView.getEditText().getText().toString())) {
				stringBuilder.append("输入邮寄地址");
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Saves the invoice contact fields before closing so they survive to the next visit.
	 */
	final void exitPayment() {
		saveContactInfo();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Returning true consumes the back key so the default handling does not also run. Other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPayment();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in initViews and onRestoreInstanceState,
		// including the "bouns" and "showlatestrarrival" spellings.
		outState.putSerializable("rateplaninfo", ratePlanInfo);
		outState.putSerializable("hoteldocs", hotelDocs);
		outState.putString("bouns", bonus);
		outState.putString("totalbouns", totalBonus);
		outState.putString("phonestring", phoneString);
		outState.putStringArrayList("livenamearraylist", liveNames);
		outState.putString("currentroomamount", roomAmount);
		outState.putString("latestarrival", latestArrival);
		outState.putString("showlatestrarrival", showLatestArrival);
		outState.putBoolean("istimeguarantee", isTimeGuarantee);
		outState.putBoolean("isamountguarantee", isAmountGuarantee);
		// payableAmount is not saved; initViews derives it again from totalPrice, so toggle
		// deductions start over.
		outState.putString("totalprice", totalPrice);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and writes again the same fields initViews already read from this
		// bundle, using the same keys.
		if (savedInstanceState != null) {
			ratePlanInfo = (RatePlanInfo) savedInstanceState.getSerializable("rateplaninfo");
			hotelDocs = (HotelDocs) savedInstanceState.getSerializable("hoteldocs");
			bonus = savedInstanceState.getString("bouns");
			totalBonus = savedInstanceState.getString("totalbouns");
			phoneString = savedInstanceState.getString("phonestring");
			liveNames = savedInstanceState.getStringArrayList("livenamearraylist");
			roomAmount = savedInstanceState.getString("currentroomamount");
			latestArrival = savedInstanceState.getString("latestarrival");
			showLatestArrival = savedInstanceState.getString("showlatestrarrival");
			isTimeGuarantee = savedInstanceState.getBoolean("istimeguarantee");
			isAmountGuarantee = savedInstanceState.getBoolean("isamountguarantee");
			totalPrice = savedInstanceState.getString("totalprice");
		}
	}
}
