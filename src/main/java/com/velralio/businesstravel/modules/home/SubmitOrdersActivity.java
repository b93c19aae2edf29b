/*
 * Shows the booking form for one hotel rate plan, lets the user set room count, guest names,
 * contact phone and latest arrival time, and then places the order. initViews loads the rate plan
 * and hotel, calls initRetainOptions to fill the index-aligned timeLabels and timeValues lists and
 * set the guarantee flags, then builds the views and picks which of the submit, next and pay
 * buttons is visible. refreshButtons repeats that choice whenever the room count or guarantee
 * state changes. isGuaranteeWindow and isGuaranteeAvailable read the shared fields roomCount,
 * guaranteeRequired, timeGuarantee, guaranteeRoomCount and selectedTimeLabel. submitOrder sends a
 * CreateOrderRequest and submitLiveNames sends a CheckGuestRequest. The package-visible methods
 * and fields can be reached by the same-package listener and handler classes, which are all
 * constructed with this activity.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.util.ContactUtils;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.util.ValidateUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.dialog.BottomListDialog;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelPrice;
import com.velralio.businesstravel.model.OrderFormData;
import com.velralio.businesstravel.modules.home.dialog.ArrivalDateDialog;
import com.velralio.businesstravel.hotelapi.CheckGuestRequest;
import com.velralio.businesstravel.order.request.CreateOrderRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 提交订单Activity
 */
public class SubmitOrdersActivity extends BaseActivity {

	/**
	 * 入住人列表
	 */
	private ViewGroup liveNameContainer;

	/**
	 * 保留时间
	 */
	TextView retainDateTextView;

	/**
	 * 价格显示
	 */
	private TextView moneyTextView;

	/**
	 * 联系人手机
	 */
	EditTextClearView phoneEditText;

	/**
	 * 默认最多房间数
	 */
	public static final int DEFAULT_MAX_ROOMS = 6;

	/**
	 * 返现
	 */
	private TextView fanTextView;

	/**
	 * 保留时间的view容器
	 */
	private ViewGroup retainLayout;

	/**
	 * 保留时间的分割线
	 */
	private View retainDivider;

	/**
	 * 提交订单
	 */
	Button submitButton;

	/**
	 * 下一步
	 */
	Button nextButton;

	/**
	 * 支付
	 */
	Button defrayButton;

	/**
	 * - 号按钮
	 */
	ImageView subImageView;

	/**
	 * + 号按钮
	 */
	ImageView addImageView;

	/**
	 * 房间总数
	 */
	private TextView roomCountTextView;

	/**
	 * 需要预订的房间价格信息
	 */
	HotelPrice.RatePlanInfo ratePlanInfo;

	/**
	 * 需要预订的酒店信息
	 */
	HotelDocs hotelDocs;

	/**
	 * 由于修改屏幕方向保存临时变量容器
	 */
	private Bundle savedState;

	/**
	 * 保留时间显示文字
	 */
	List<String> timeLabels = new ArrayList<String>();

	/**
	 * 保留时间值
	 */
	List<String> timeValues = new ArrayList<String>();

	/**
	 * 需要担保的房间数
	 */
	int guaranteeRoomCount = 0;

	/**
	 * 每间房需填写一个入住人
	 */
	boolean perRoomPerName;

	/**
	 * 房间规则说明
	 */
	private TextView ruleDescriptionTextView;

	/**
	 * 当前房间数
	 */
	int roomCount = 1;

	/**
	 * 最少房间数（初始房间数）
	 */
	int maxRoomCount = 1;

	/**
	 * 需要填写国籍
	 */
	boolean nationalityRequired = false;

	/**
	 * 用户选择的保留时间文字
	 */
	String selectedTimeLabel;

	/**
	 * 用户选择的保留时间值
	 */
	String selectedTimeValue;

	/**
	 * 是否时间担保
	 */
	boolean timeGuarantee = false;

	/**
	 * 是否房量担保
	 */
	boolean guaranteeRequired = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// savedInstanceState is kept in a field because initViews is an overridden hook with no
		// parameter, and it needs the bundle to decide where the models come from.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_orders);
		this.savedState = savedInstanceState;
		initViews();
	}

	/**
	 * 获取数据
	 */
	@Override
	protected void initViews() {
		// A null bundle means a fresh start, so the models come from the intent extras. Otherwise
		// they come from the keys that onSaveInstanceState wrote, which use the same names.
		if (savedState == null) {
			ratePlanInfo = (HotelPrice.RatePlanInfo) getIntent().getSerializableExtra(
					"ratePlanInfo");
			hotelDocs = (HotelDocs) getIntent().getSerializableExtra(
					"hotelDocs");
		} else {
			ratePlanInfo = (HotelPrice.RatePlanInfo) savedState
					.getSerializable("ratePlanInfo");
			hotelDocs = (HotelDocs) savedState.getSerializable("hotelDocs");
		}
		// 填写规则
		ruleDescriptionTextView = (TextView) this
				.findViewById(R.id.ruleDescriptionTextView);
		// Must run before the code below. It fills timeLabels, which is read at index 0 a few
		// lines later, and it sets perRoomPerName and nationalityRequired, which shape the guest
		// rows. It also sets the guarantee flags and selectedTimeLabel that isGuaranteeAvailable
		// reads. It writes ruleDescriptionTextView, which is why that view is looked up just
		// above.
		initRetainOptions(ratePlanInfo);
		TextView hotelNameTextView = (TextView) this
				.findViewById(R.id.hotelNameTextView);
		hotelNameTextView.setText(hotelDocs.hotelName);

		TextView roomFlagTextView = (TextView) this
				.findViewById(R.id.roomFlagTextView);
		// Removes all spaces and turns full-width parentheses into ASCII ones. For example, "豪华
		// 大床房（含早）" becomes "豪华大床房(含早)".
		String roomName = ratePlanInfo.roomName.replace(" ", "").replace("（", "(")
				.replace("）", ")");
		// A non-empty nrpName is appended after a hyphen, giving for example "豪华大床房(含早)-X".
		if (!"".equals(ratePlanInfo.nrpName)) {
			roomName = roomName + "-" + ratePlanInfo.nrpName;
		}
		roomFlagTextView.setText(roomName);

		moneyTextView = (TextView) this.findViewById(R.id.moneyTextView);
		// moneyTextView must be assigned before this call, because updatePriceText writes into it.
		updatePriceText();

		fanTextView = (TextView) this.findViewById(R.id.fanTextView);
		ViewGroup fanLayout = (ViewGroup) this.findViewById(R.id.fanLayout);

		// The rebate row is hidden when bonus is "" or "0"; a null bonus would reach the else
		// branch.
		if ("".equals(ratePlanInfo.bonus) || "0".equals(ratePlanInfo.bonus)) {
			fanLayout.setVisibility(View.GONE);
		} else {
			fanLayout.setVisibility(View.VISIBLE);
			// Concatenating with "" turns the int rebate into display text, for example 2 rooms at
			// bonus "10" show "20".
			fanTextView.setText(computeFanPoints() + "");
		}

		TextView dateTextView = (TextView) this.findViewById(R.id.dateTextView);
		// Check-in and check-out are held as compact yyyyMMdd strings. They are parsed to millis
		// and shown again as "MM月dd日" in one line.
		dateTextView.setText("入住 "
				+ DateUtils.formatMillis(
						DateUtils.parseToMillis(app.query.getCheckInCompact(), "yyyyMMdd"),
						"MM月dd日")
				+ "- 离店 "
				+ DateUtils.formatMillis(DateUtils.parseToMillis(app.query.getCheckOutCompact(),
						"yyyyMMdd"), "MM月dd日"));

		retainLayout = (ViewGroup) findViewById(R.id.modifyRetainLayout);
		retainDivider = findViewById(R.id.modifyRetainDivider);

		retainDateTextView = (TextView) findViewById(R.id.retainDateTextView);
		// The first option is shown as the default. This throws if initRetainOptions added no
		// label.
		retainDateTextView.setText(timeLabels.get(0));

		// 处理填写入住人的逻辑
		liveNameContainer = (ViewGroup) findViewById(R.id.liveNameLayout);
		// 最少房间数
		try {
			// If minBooking is missing or not a number, the exception is ignored and maxRoomCount
			// keeps its current value, which is 1 on a first create.
			maxRoomCount = Integer.parseInt(ratePlanInfo.minBooking);
		} catch (Exception e) {
		}
		// 初始房间数
		roomCount = maxRoomCount;
		// 初始化view
		for (int i = 0; i < maxRoomCount; i++) {
			// The first row is prefilled with the guest name saved by saveContactInfo. Further
			// rows are added only when each room needs its own name. For example, minBooking "2"
			// without PerRoomPerName gives roomCount 2 but a single name row.
			if (i == 0) {
				liveNameContainer.addView(this
						.createLiveNameView(AccountPrefs.getGuestName(context)));
			} else {
				if (perRoomPerName) {
					liveNameContainer.addView(this.createLiveNameView(""));
				}
			}
		}

		roomCountTextView = (TextView) findViewById(R.id.fangJianTextView);
		roomCountTextView.setText(roomCount + "间");
		// 选择联系人
		TextView contactsTextView = (TextView) findViewById(R.id.contactsTextView);
		contactsTextView
				.setOnClickListener(new SubmitOrdersDatePickClickListener(this));
		// 联系人电话
		phoneEditText = (EditTextClearView) findViewById(R.id.phoneNumberTextView);
		// Uses the saved contact phone if there is one, and otherwise falls back to the account's
		// own phone.
		String savedPhone = AccountPrefs.getContactPhone(context);
		if (TextUtils.isEmpty(savedPhone)) {
			savedPhone = AccountPrefs.getAccountPhone(context);
		}
		phoneEditText.getEditText().setText(savedPhone);
		// The length filter below limits the field to 11 characters. The phone input type brings
		// up the dial-pad keyboard.
		phoneEditText.getEditText().setSingleLine();
		// 限制字符方式
		phoneEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// 限制11位
		phoneEditText.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(11) });

		// 确定按钮
		submitButton = (Button) findViewById(R.id.submitOrderButton);
		// 下一步
		nextButton = (Button) findViewById(R.id.nextButton);
		defrayButton = (Button) findViewById(R.id.defrayButton);
		// The match on "Prepay" is case-sensitive here, while submitOrder matches it ignoring
		// case. For prepaid plans the arrival-time row is hidden and only the pay button is shown.
		if (ratePlanInfo.paymentType.equals("Prepay")) {
			retainDivider.setVisibility(View.GONE);
			retainLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			defrayButton.setVisibility(View.VISIBLE);
		} else if (!"".equals(ratePlanInfo.guaranteeRuleIds)
				&& ratePlanInfo.guaranteeRules.size() > 0
				&& !this.guaranteeRequired && !this.timeGuarantee) {
			// This branch is reached when guarantee rules exist but neither the amount guarantee
			// nor the time guarantee is set. The user always goes through the next step.
			submitButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			defrayButton.setVisibility(View.GONE);
		} else {
			// 需要担保
			if (this.isGuaranteeAvailable()) {
				submitButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
				defrayButton.setVisibility(View.GONE);
			} else {
				// 不需要担保
				submitButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
				defrayButton.setVisibility(View.GONE);
			}
		}
		// These hooks are called directly here to set up the title bar and click listeners once
		// the views above exist; initListeners needs submitButton, nextButton, defrayButton and
		// retainLayout already assigned.
		this.initTitleBar();
		this.initListeners();
		Logger.info("选择的城市 : " + app.query.department.name);
	}

	@Override
	protected void onDateChanged(String msg) {
		// Only the check-in and check-out line is rebuilt, using the same formatting as initViews.
		super.onDateChanged(msg);
		TextView dateTextView = (TextView) this.findViewById(R.id.dateTextView);
		dateTextView.setText("入住 "
				+ DateUtils.formatMillis(
						DateUtils.parseToMillis(app.query.getCheckInCompact(), "yyyyMMdd"),
						"MM月dd日")
				+ "- 离店 "
				+ DateUtils.formatMillis(DateUtils.parseToMillis(app.query.getCheckOutCompact(),
						"yyyyMMdd"), "MM月dd日"));
	}

	/**
	 * 计算总价，保留两位小数
	 */
	private float roundedTotalPrice() {
		// The float is widened to BigDecimal, rounded half-up to two decimals and narrowed back to
		// float for display.
		float priceTag = this.computeTotalPrice();
		return new BigDecimal(priceTag).setScale(2, BigDecimal.ROUND_HALF_UP)
				.floatValue();
	}

	/**
	 * 更新显示价格信息
	 */
	private void updatePriceText() {
		float totalPrice = roundedTotalPrice();
		try {
			// A whole total drops its decimal part: 1800.0 shows "￥1800", while 1800.5 shows
			// "￥1800.5". The two spans below cover index 0 to 1, which is only the currency sign,
			// making it gray and smaller. If anything fails, the previous text stays.
			String moneyText = totalPrice % 1.0d == 0 ? "￥"
					+ (int) (totalPrice) : "￥" + totalPrice;
			SpannableStringBuilder ssb = new SpannableStringBuilder(moneyText);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.list_gray_text_color)), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			float fontSize = context.getResources().getDimension(
					R.dimen.list_text_small_size);
			ssb.setSpan(
					new AbsoluteSizeSpan((int) fontSize),
					0,
					1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyTextView.setText(ssb);
		} catch (Exception e) {
		}
	}

	/**
	 * 计算总价
	 */
	final float computeTotalPrice() {
		float totalPrice = 0f;
		try {
			// Multiplies room count, nightly rate and number of nights. For example, 2 rooms at
			// "300" for 3 nights give 1800.
			float p1 = Float.parseFloat(ratePlanInfo.averageRate);
			// A missing or non-numeric averageRate gives a total of 0. The rate is per night.
			totalPrice = roomCount * p1 * app.query.getNightCount();
		} catch (Exception e) {
		}
		return totalPrice;
	}

	/**
	 * 计算返现
	 */
	final int computeFanPoints() {
		// A missing or non-numeric bonus leaves the rebate at 0.
		int fan = 0;
		try {
			// The product is cut toward zero, so 3 rooms at a bonus of 12.5 give 37.
			fan = (int) (roomCount * Float.parseFloat(ratePlanInfo.bonus));
		} catch (Exception e) {
		}
		return fan;
	}

	@Override
	protected void initListeners() {
		// 顶部点击监听
		ViewGroup topLayout = (ViewGroup) findViewById(R.id.topLayout);
		// Each listener gets this activity so it can call back into the package-visible methods.
		topLayout.setOnClickListener(new SubmitOrdersShowTipDialogClickListener(this));
		submitButton.setOnClickListener(new SubmitOrdersSaveClickListener(this));
		nextButton.setOnClickListener(new SubmitOrdersConfirmClickListener(this));
		defrayButton
				.setOnClickListener(new SubmitOrdersPayClickListener(this));
		subImageView = (ImageView) findViewById(R.id.subImageView);
		// The minus button starts disabled because roomCount begins at the minimum taken from
		// minBooking.
		if (roomCount == maxRoomCount) {
			subImageView.setEnabled(false);
		}
		addImageView = (ImageView) findViewById(R.id.addImageView);
		try {
			// The plus button is disabled when the plan's maxBooking already equals roomCount. If
			// maxBooking cannot be parsed, the limit falls back to DEFAULT_MAX_ROOMS, so 6 rooms
			// disables it.
			if (Integer.parseInt(ratePlanInfo.maxBooking) == roomCount) {
				addImageView.setEnabled(false);
			}
		} catch (Exception e) {
			if (DEFAULT_MAX_ROOMS == roomCount) {
				addImageView.setEnabled(false);
			}
		}
		subImageView
				.setOnClickListener(new SubmitOrdersRoomDecreaseClickListener(this));
		addImageView
				.setOnClickListener(new SubmitOrdersRoomIncreaseClickListener(this));
		// 保留时间修改选择监听
		retainLayout
				.setOnClickListener(new SubmitOrdersRefreshClickListener(this));
	}

	/**
	 * 刷新价格和按钮显示
	 */
	final void refreshButtons() {
		// Price and rebate are updated first, and any exception there is ignored so the button
		// choice below still runs.
		try {
			updatePriceText();
			fanTextView.setText(computeFanPoints() + "");
		} catch (Exception e) {
		}
		// Suffix added to the room count label. It becomes "(需担保)" only when the room count
		// reaches the amount-guarantee threshold inside the guarantee window.
		String fagreee = "";
		// Mirrors the first two branches of the button choice in initViews.
		if (ratePlanInfo.paymentType.equals("Prepay")) {
			retainDivider.setVisibility(View.GONE);
			retainLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			defrayButton.setVisibility(View.VISIBLE);
		} else if (!"".equals(ratePlanInfo.guaranteeRuleIds)
				&& ratePlanInfo.guaranteeRules.size() > 0
				&& !this.guaranteeRequired && !this.timeGuarantee) {
			submitButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			defrayButton.setVisibility(View.GONE);
		} else if (this.isGuaranteeWindow()) {
			// 在担保窗口期
			if (((this.guaranteeRequired && !this.timeGuarantee)
					|| (this.guaranteeRequired && this.timeGuarantee))
					&& roomCount >= this.guaranteeRoomCount) {
				fagreee = "(需担保)";
				submitButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
				defrayButton.setVisibility(View.GONE);
			} else if (this.selectedTimeLabel.contains("担保")) {
				// Below the threshold, an arrival option whose label is marked as needing a
				// guarantee still routes through the next step.
				submitButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
				defrayButton.setVisibility(View.GONE);
			} else if (((this.guaranteeRequired && !this.timeGuarantee)
					|| (this.guaranteeRequired && this.timeGuarantee))
					&& roomCount < this.guaranteeRoomCount) {
				// Below the threshold with an unmarked arrival label, the order can be submitted
				// directly, so 2 rooms show "2间". If none of the three window cases match, the
				// buttons keep their current visibility.
				submitButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
				defrayButton.setVisibility(View.GONE);
				fagreee = "";
			}
		} else if (((this.guaranteeRequired && !this.timeGuarantee)
				|| (this.guaranteeRequired && this.timeGuarantee))
				&& roomCount < this.guaranteeRoomCount) {
			// Outside the window, only an amount guarantee below its room threshold changes the
			// buttons. Every other case keeps the current visibility.
			submitButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			defrayButton.setVisibility(View.GONE);
			fagreee = "";
		}
		// Always rewrites the count label, so the suffix disappears when fagreee stayed empty.
		roomCountTextView.setText(roomCount + "间" + fagreee);
	}

	/**
	 * 显示保留时间选择器
	 */
	final void showRetainTimeDialog() {
		// The dialog gets the same timeLabels list and the text currently shown. The item listener
		// is given both this activity and the dialog.
		ArrivalDateDialog dialog = new ArrivalDateDialog(context,
				R.style.DialogFromDownToUp, timeLabels, retainDateTextView
						.getText().toString());
		dialog.show();
		dialog.setOnItemClickListener(new SubmitOrdersPopupItemClickListener(this,
				dialog));
	}

	/**
	 * 保存联系人信息
	 */
	final void saveContactInfo() {
		// Only the first guest name is saved. It is the value that prefills the first row on the
		// next visit.
		List<String> liveNames = collectLiveNames();
		AccountPrefs.saveGuestName(context, liveNames.get(0));
		AccountPrefs.saveContactPhone(context, phoneEditText.getEditText().getText().toString());
	}

	/**
	 * 删除入住人姓名输入框
	 */
	final void removeLiveNameField() {
		// Removes the most recently added row, so the prefilled first row stays while more than
		// one row exists.
		liveNameContainer.removeViewAt(liveNameContainer.getChildCount() - 1);
	}

	/**
	 * 添加入住人姓名输入框
	 */
	final void addLiveNameField() {
		View view = createLiveNameView("");
		liveNameContainer.addView(view);
	}

	/**
	 * 创建入住人姓名显示layout
	 */
	private View createLiveNameView(String liveName) {
		// Every row is inflated from the same layout. collectLiveNames finds each row's field
		// again by R.id.liveNameEditTextClearView.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_live_name, null);
		EditTextClearView liveNameEditTextClearView = (EditTextClearView) view
				.findViewById(R.id.liveNameEditTextClearView);
		
		liveNameEditTextClearView.getEditText().setSingleLine();
		liveNameEditTextClearView.getEditText().setText(liveName);
		// 提示是否需要填写国籍
		if (this.nationalityRequired) {
			liveNameEditTextClearView.getEditText()
					.setHint("只填写一个人，姓名@国籍");
		} else {
			liveNameEditTextClearView.getEditText().setHint("只填写一个人，姓名");
		}

		return view;
	}

	/**
	 * 收集所有入住人
	 */
	final List<String> collectLiveNames() {
		// Reads the rows in container order and keeps empty strings, so validation can report
		// them.
		List<String> names = new ArrayList<String>();
		EditTextClearView editTextClearView;
		for (int i = 0; i < liveNameContainer.getChildCount(); i++) {
			editTextClearView = (EditTextClearView) liveNameContainer
					.getChildAt(i).findViewById(R.id.liveNameEditTextClearView);
			names.add(editTextClearView.getEditText().getText().toString());
		}
		return names;
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// The back button in the title bar gets its own listener, separate from the hardware back
		// key handled in onKeyDown.
		titleNavBarView.showMessage("填写订单");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new SubmitOrdersSubmitClickListener(this));
		titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 returns an arrival-time choice and request 1 returns a picked contact. Any
		// result code other than RESULT_OK is ignored.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The position indexes both timeLabels and timeValues. If the extra is absent it
				// defaults to 0, the first option.
				int position = data.getIntExtra("position", 0);
				String retainTime = timeLabels.get(position);
				selectedTimeValue = timeValues.get(position);
				selectedTimeLabel = retainTime;
				retainDateTextView.setText(retainTime);
				// Switches to the next step when the label is guarantee-marked; an unmarked time
				// shows the submit button when the current selection needs no guarantee.
				if (retainTime.contains("担保")) {
					submitButton.setVisibility(View.GONE);
					nextButton.setVisibility(View.VISIBLE);
					defrayButton.setVisibility(View.GONE);
				} else if (!isGuaranteeAvailable()) {
					submitButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.GONE);
					defrayButton.setVisibility(View.GONE);
				}
				break;
			}
			break;
		case 1:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Map<String, List<String>> phoneMap = ContactUtils
						.getContactPhones(this, data);
				// Only the first key of the contact map is used. Its phone list decides whether to
				// show a choice dialog or fill the field directly.
				Object[] keys = phoneMap.keySet().toArray(new String[0]);
				String name = (String) keys[0];
				List<String> phones = phoneMap.get(name);
				if (phones.size() > 1) {
					showNameChoiceDialog(name, phoneMap.get(name));
				} else {
					phoneEditText.getEditText().setText(phones.get(0));
				}
				break;
			}
			break;
		}
	}

	private void showNameChoiceDialog(String title, List<String> datas) {
		// Lists one blue, 18-size item per phone number under the contact name. The listener
		// receives the same items list.
		BottomListDialog dialog = BottomListDialog.create(context,
				R.style.DialogFromDownToUp);
		List<BottomListDialog.DialogItem> items = new ArrayList<BottomListDialog.DialogItem>();
		BottomListDialog.DialogItem item;
		for (int i = 0; i < datas.size(); i++) {
			item = new BottomListDialog.DialogItem();
			item.text = datas.get(i);
			item.textColor = getResources().getColor(R.color.btn_bg_blue);
			item.textSize = 18;
			items.add(item);
		}
		dialog.setItems(items);
		dialog.setTitle(title);
		dialog.setOnItemClickListener(new SubmitOrdersItemClickListener(this, items));
		dialog.show();
	}

	/**
	 * 验证入住人和电话
	 */
	boolean validateLiveNames(StringBuilder errorInfo) {
		// Clears the builder first, so the caller can reuse it and read exactly one message when
		// false is returned.
		errorInfo.delete(0, errorInfo.length());
		boolean result = false;
		List<String> names = collectLiveNames();

		for (int i = 0; i < names.size(); i++) {
			// Stops at the first empty name, so later rows and the phone number are not checked.
			if (TextUtils.isEmpty(names.get(i))) {
				errorInfo.append("请填写入住人姓名");
				return result;
			}
		}
		if (TextUtils.isEmpty(phoneEditText.getEditText().getText().toString())) {
			errorInfo.append("请填写联系人手机号码");
		} else if (!ValidateUtil.isMobileNumber(phoneEditText.getEditText().getText()
				.toString())) {
			errorInfo.append("请输入正确的手机号码");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 格式化时间
	 */
	private String formatTime(String time) {
		try {
			// Converts from the pattern "次日HH:mm" to "HH:mm". On any exception, for example when
			// the value does not fit the first pattern, the input is returned unchanged.
			time = DateUtils.convertFormat(time, "次日HH:mm", "HH:mm");
		} catch (Exception e) {
		}
		return time;
	}

	/**
	 * 初始化保留时间选项
	 */
	private void initRetainOptions(HotelPrice.RatePlanInfo ratePlanInfo) {
		// The date one day before today is used to detect a check-in that was yesterday.
		Calendar curCtc = Calendar.getInstance();
		curCtc.setTimeInMillis(System.currentTimeMillis());
		curCtc.add(Calendar.DATE, -1);
		// 昨天日期
		String yesterdayDate = DateUtils.formatMillis(curCtc.getTimeInMillis(),
				"yyyy-MM-dd");
		// 获取当前日期
		String nowDate = DateUtils.formatNow("yyyy-MM-dd");
		// 获取当前时间
		String nowTimeString = DateUtils.formatNow("HH:mm");
		Calendar nowCtc = Calendar.getInstance();
		// Only today's time of day is parsed, and so are the "20:00", "24:00" and rule times
		// below, all with the same "HH:mm" pattern. Comparisons between them therefore work on
		// time of day.
		long nowTimeMillis = DateUtils.parseToMillis(nowTimeString, "HH:mm");
		nowCtc.setTimeInMillis(nowTimeMillis);
		// 加1小时
		nowCtc.add(Calendar.HOUR_OF_DAY, 1);
		// 需要担保
		if (!"".equals(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			Logger.info("需要担保");
			// Only the first guarantee rule is read here, and the same holds everywhere else in
			// this class.
			HotelPrice.GuaranteeRule guaranteeRule = ratePlanInfo.guaranteeRules.get(0);
			// 获取是否需要时间担保
			if ("false".equalsIgnoreCase(guaranteeRule.isTimeGuarantee)) {
				this.timeGuarantee = false;
			} else {
				this.timeGuarantee = true;
			}
			if ("false".equalsIgnoreCase(guaranteeRule.isAmountGuarantee)) {
				this.guaranteeRequired = false;
			} else {
				this.guaranteeRequired=true;
			}
			// 获取需要担保的房间数
			if (this.guaranteeRequired) {

				try {
					// If amount cannot be parsed, guaranteeRoomCount stays 0. Every roomCount then
					// meets the threshold in refreshButtons and isGuaranteeAvailable.
					this.guaranteeRoomCount = Integer
							.parseInt(guaranteeRule.amount);
				} catch (Exception e) {
				}
			}
			if (nowDate.equals(app.query.formatCheckIn("yyyy-MM-dd"))) {
				Logger.info("当前日期");
				String guaranteeRuleTime = guaranteeRule.startTime;
				Calendar guaranteeCalendar = Calendar.getInstance();
				guaranteeCalendar.setTimeInMillis(DateUtils.parseToMillis(
						guaranteeRuleTime, "HH:mm"));
				if (this.timeGuarantee) {
					Logger.info("时间担保");
					// When now plus one hour has reached the rule's start time, only the end-time
					// option is offered. Otherwise the start time and the end time are both
					// offered.
					if (nowCtc.compareTo(guaranteeCalendar) >= 0) {
						// 是否在担保窗口期
						if (this.isGuaranteeWindow()) {
							timeLabels.add(guaranteeRule.endTime + "以前(需担保)");
						} else {
							timeLabels.add(guaranteeRule.endTime + "以前");
						}
						String via = formatTime(guaranteeRule.endTime);
						// The value is the end time passed through formatTime, so a "次日HH:mm"
						// value is stored as plain "HH:mm".
						timeValues.add(via);
					} else {
						timeLabels.add(guaranteeRule.startTime + "以前");
						// 是否在担保窗口期
						if (this.isGuaranteeWindow()) {
							timeLabels.add(guaranteeRule.endTime + "以前(需担保)");
						} else {
							timeLabels.add(guaranteeRule.endTime + "以前");
						}
						timeValues.add(guaranteeRule.startTime);
						String via = formatTime(guaranteeRule.endTime);
						timeValues.add(via);
					}
				} else {
					Logger.info("不需要时间担保");
					// Without a time guarantee the fixed options 20:00, 24:00 and next-day 6:00
					// are used, trimmed by how late it is now.
					Calendar _20Calendar = Calendar.getInstance();
					_20Calendar.setTimeInMillis(DateUtils.parseToMillis("20:00",
							"HH:mm"));
					Calendar _0Calendar = Calendar.getInstance();
					_0Calendar.setTimeInMillis(DateUtils.parseToMillis("24:00",
							"HH:mm"));

					if (nowCtc.compareTo(_20Calendar) >= 0) {
						Logger.info("20点以后");
						// 不需要房量担保
						if (!this.guaranteeRequired) {
							if (nowCtc.compareTo(_0Calendar) >= 0) {
								if (this.isGuaranteeWindow()) {
									timeLabels.add("次日6:00以前(需担保)");
								} else {
									timeLabels.add("次日6:00以前");
								}

								timeValues.add("6:00");
							} else {
								if (this.isGuaranteeWindow()) {
									timeLabels.add("24:00以前(需担保)");
									timeLabels.add("次日6:00以前(需担保)");
								} else {
									timeLabels.add("24:00以前");
									timeLabels.add("次日6:00以前");
								}

								timeValues.add("24:00");
								timeValues.add("6:00");
							}
						} else {
							// 需要房量担保
							if (nowCtc.compareTo(_0Calendar) >= 0) {
								// With an amount guarantee the labels are never marked.
								// refreshButtons instead decides on the guarantee by room count.
								timeLabels.add("次日6:00以前");
								timeValues.add("6:00");
							} else {
								timeLabels.add("24:00以前");
								timeLabels.add("次日6:00以前");
								timeValues.add("24:00");
								timeValues.add("6:00");
							}
						}
					} else {
						Logger.info("20点之前");
						// 不需要房量担保
						if (!this.guaranteeRequired) {
							if (this.isGuaranteeWindow()) {
								timeLabels.add("20:00以前(需担保)");
								timeLabels.add("24:00以前(需担保)");
								timeLabels.add("次日6:00以前(需担保)");
							} else {
								timeLabels.add("20:00以前");
								timeLabels.add("24:00以前");
								timeLabels.add("次日6:00以前");
							}

							timeValues.add("20:00");
							timeValues.add("24:00");
							timeValues.add("6:00");
						} else {
							// 需要房量担保
							timeLabels.add("20:00以前");
							timeLabels.add("24:00以前");
							timeLabels.add("次日6:00以前");
							timeValues.add("20:00");
							timeValues.add("24:00");
							timeValues.add("6:00");

						}

					}
				}
			} else if (yesterdayDate.equals(app.query.formatCheckIn("yyyy-MM-dd"))) {// 是昨天
				// A check-in dated yesterday leaves only the next-morning option, stored as value
				// "6:00".
				Logger.info("昨天");
				if (this.timeGuarantee) {
					if (this.isGuaranteeWindow()) {
						timeLabels.add("次日6:00以前(需担保)");
					} else {
						timeLabels.add("次日6:00以前");
					}

					timeValues.add("6:00");
				} else {
					if (!this.guaranteeRequired) {
						if (this.isGuaranteeWindow()) {
							timeLabels.add("次日6:00以前(需担保)");
						} else {
							timeLabels.add("次日6:00以前");
						}

						timeValues.add("6:00");
					} else {
						// 需要房量担保
						timeLabels.add("次日6:00以前");
						timeValues.add("6:00");
					}
				}
			} else {// 其他时间
				Logger.info("其他时间");
				// Check-in on another day keeps both rule times and does not trim by the current
				// time.
				if (this.timeGuarantee) {
					timeLabels.add(guaranteeRule.startTime + "以前");
					// 是否在担保窗口期
					if (this.isGuaranteeWindow()) {
						timeLabels.add(guaranteeRule.endTime + "以前(需担保)");
					} else {
						timeLabels.add(guaranteeRule.endTime + "以前");
					}
					timeValues.add(guaranteeRule.startTime);
					String via = formatTime(guaranteeRule.endTime);
					timeValues.add(via);
				} else {
					// 不需要房量担保
					if (!this.guaranteeRequired) {
						if (this.isGuaranteeWindow()) {
							timeLabels.add("20:00以前(需担保)");
							timeLabels.add("24:00以前(需担保)");
							timeLabels.add("次日6:00以前(需担保)");
						} else {
							timeLabels.add("20:00以前");
							timeLabels.add("24:00以前");
							timeLabels.add("次日6:00以前");
						}

						timeValues.add("20:00");
						timeValues.add("24:00");
						timeValues.add("6:00");
					} else {
						// 需要房量担保
						timeLabels.add("20:00以前");
						timeLabels.add("24:00以前");
						timeLabels.add("次日6:00以前");
						timeValues.add("20:00");
						timeValues.add("24:00");
						timeValues.add("6:00");
					}
				}
			}
		} else {// 不需担保：20:00 24:00 次日6:00
			Logger.info("没有担保");
			// Without guarantee rules, the same time trimming is used but no label is ever marked
			// as needing a guarantee.
			if (nowDate.equals(app.query.formatCheckIn("yyyy-MM-dd"))) {
				Logger.info("当前时间");
				Calendar _20Calendar = Calendar.getInstance();
				_20Calendar.setTimeInMillis(DateUtils.parseToMillis("20:00",
						"HH:mm"));
				Calendar _0Calendar = Calendar.getInstance();
				_0Calendar.setTimeInMillis(DateUtils.parseToMillis("24:00",
						"HH:mm"));

				if (nowCtc.compareTo(_20Calendar) >= 0) {
					if (nowCtc.compareTo(_0Calendar) >= 0) {
						timeLabels.add("次日6:00以前");
						timeValues.add("6:00");
					} else {
						timeLabels.add("24:00以前");
						timeLabels.add("次日6:00以前");
						timeValues.add("24:00");
						timeValues.add("6:00");
					}
				} else {
					timeLabels.add("20:00以前");
					timeLabels.add("24:00以前");
					timeLabels.add("次日6:00以前");
					timeValues.add("20:00");
					timeValues.add("24:00");
					timeValues.add("6:00");
				}
			} else if (yesterdayDate.equals(app.query.formatCheckIn("yyyy-MM-dd"))) {// 是昨天
				Logger.info("昨天时间");
				timeLabels.add("次日6:00以前");
				timeValues.add("6:00");
			} else {// 其他时间
				Logger.info("其他日期");
				timeLabels.add("20:00以前");
				timeLabels.add("24:00以前");
				timeLabels.add("次日6:00以前");
				timeValues.add("20:00");
				timeValues.add("24:00");
				timeValues.add("6:00");
			}
		}
		// The first option is the default selection, and retainDateTextView shows
		// timeLabels.get(0) later in initViews, so every branch above must add at least one
		// label and one value, and labels and values must stay index-aligned because
		// onActivityResult reads both lists with the same position.
		selectedTimeValue = timeValues.get(0);
		// The label is kept because isGuaranteeAvailable and refreshButtons test it for "担保".
		selectedTimeLabel = timeLabels.get(0);
		// 预订规则：入住人姓名格式
		if (ratePlanInfo.bookingRules.size() != 0) {
			for (HotelPrice.BookingRule bookingRule : ratePlanInfo.bookingRules) {
				if (bookingRule.typeCode.equals("PerRoomPerName")) {
					perRoomPerName = true;
				}
				if (bookingRule.typeCode.equals("NeedNationality")) {
					ruleDescriptionTextView.setVisibility(View.VISIBLE);
					ruleDescriptionTextView.setText(bookingRule.description + " 填写入住人格式：姓名@国籍");
					nationalityRequired = true;
				}
				if (bookingRule.typeCode.equals("ForeignerNeedEnName")) {

				}
			}
		}
		// The prepay rule text is set last, so it replaces any nationality rule text shown above.
		if (ratePlanInfo.prepayRules.size() != 0) {
			HotelPrice.PrepayRule prepayRule = ratePlanInfo.prepayRules.get(0);
			ruleDescriptionTextView.setVisibility(View.VISIBLE);
			ruleDescriptionTextView.setText(prepayRule.description);
		}
	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {
		OrderFormData orderFormData = new OrderFormData();
		orderFormData.hotelId = hotelDocs.hotelId;
		orderFormData.roomId = ratePlanInfo.roomTypeId;
		orderFormData.ratePlanId = ratePlanInfo.rateId;
		orderFormData.hotelName = hotelDocs.hotelName;
		orderFormData.roomName = ratePlanInfo.roomName;
		orderFormData.rateName = ratePlanInfo.rateName;
		String earliestArrivalTime = "";
		String latestArrivalTime = "";
		// Earliest and latest arrival come from the first guarantee rule's start and end times.
		// Without rules both are sent as empty strings.
		if (!"".equals(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			HotelPrice.GuaranteeRule guaranteeRule = ratePlanInfo.guaranteeRules.get(0);
			earliestArrivalTime = guaranteeRule.startTime;
			latestArrivalTime = guaranteeRule.endTime;
			try {
				latestArrivalTime = DateUtils.convertFormat(latestArrivalTime, "次日HH:mm", "HH:mm");
			} catch (Exception e) {
			}
		}
		orderFormData.startTime = earliestArrivalTime;
		orderFormData.endTime = latestArrivalTime;
		orderFormData.roomNum = "" + roomCount;
		orderFormData.customerType = ratePlanInfo.customerType;
		String paymentType = "";
		// Normalizes the case. Any value other than PrePay or SelfPay is sent as an empty string.
		if (ratePlanInfo.paymentType.equalsIgnoreCase("PrePay")) {
			paymentType = "Prepay";
		} else if (ratePlanInfo.paymentType.equalsIgnoreCase("SelfPay")) {
			paymentType = "Selfpay";
		}
		orderFormData.paymentType = paymentType;
		float totalPrice = 0f;
		try {
			totalPrice = computeTotalPrice();
		} catch (Exception e) {
		}
		// Sends the unrounded float as text, so 2 rooms at "300" for 3 nights give "1800.0".
		orderFormData.totalPrice = "" + totalPrice;
		orderFormData.startDate = app.query.getCheckInCompact();
		orderFormData.endDate = app.query.getCheckOutCompact();
		orderFormData.earlyArrival = "";
		// Sends the value of the chosen arrival option, for example "24:00" or "6:00".
		orderFormData.latestArrival = selectedTimeValue;
		StringBuilder guestNames = new StringBuilder();
		List<String> names = collectLiveNames();
		for (int i = 0; i < names.size(); i++) {
			if (nationalityRequired) {
				// When nationality is required, every name must contain "@". Otherwise a toast is
				// shown and nothing is sent.
				if (!names.get(i).contains("@")) {
					ToastUtil.showToast(context, "请在名字后面填写国籍：姓名@国籍");
					return;
				}
				guestNames.append(names.get(i)).append(",");
			} else {
				guestNames.append(names.get(i)).append(",");
			}
		}
		// Removes the trailing comma. Names keep their "@" part here, so rows "A@X" and "B@Y"
		// become "A@X,B@Y".
		guestNames.delete(guestNames.length() - 1, guestNames.length());
		orderFormData.customer = guestNames.toString();
		orderFormData.mobile = phoneEditText.getEditText().getText().toString();
		orderFormData.creditCardNumber = "";
		orderFormData.cvv = "";
		orderFormData.expYear = "";
		orderFormData.expMonth = "";
		orderFormData.holderName = "";
		orderFormData.idType = "";
		orderFormData.idNo = "";
		orderFormData.invoiceTitle = "";
		orderFormData.invoiceType = "";
		orderFormData.invoiceAmount = "";
		orderFormData.invoiceName = "";
		orderFormData.invoiceMobile = "";
		orderFormData.province = "";
		orderFormData.city = "";
		orderFormData.area = "";
		orderFormData.invoiceAddress = "";
		orderFormData.invoicePostcode = "";
		orderFormData.couponCode = "";
		// A decimal bonus is cut toward zero, and a missing or non-numeric bonus is sent as 0.
		int bonus = 0;
		try {
			bonus = (int) Float.parseFloat(ratePlanInfo.bonus);
		} catch (Exception e) {
		}
		orderFormData.bonus = "" + bonus;
		orderFormData.totalBonus = "" + computeFanPoints();
		orderFormData.customerType = "";
		orderFormData.confirmationType = "";
		// 0:无需担保 1:需担保 2:无房量和时间担保
		orderFormData.guaranteeType = isGuaranteeAvailable() ? !guaranteeRequired && !timeGuarantee ? "2" : "1" : "0";
		// The response handler gets this activity so it can act on the result.
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new CreateOrderRequest(context, orderFormData),
				new SubmitOrdersOrderResponseHandler(this));
	}

	/**
	 * 是否在担保窗口期
	 */
	final boolean isGuaranteeWindow() {
		boolean isHaveOrder = false;
		// Returns false when there is no rule, when the rule lacks dateType, startDate or endDate,
		// or when any parse below throws.
		if (!TextUtils.isEmpty(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			HotelPrice.GuaranteeRule guaranteeRule = ratePlanInfo.guaranteeRules.get(0);
			// 日期类型、开始或结束日期为空时不在窗口期
			if (TextUtils.isEmpty(guaranteeRule.dateType)

					|| TextUtils.isEmpty(guaranteeRule.startDate)
					|| TextUtils.isEmpty(guaranteeRule.endDate)) {
				return isHaveOrder;
			}
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			Calendar now = Calendar.getInstance();
			Calendar arr = Calendar.getInstance();
			// weekSet is compared with Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
			// For example, "1,7" matches only weekend check-ins.
			String[] daysOfWeek = guaranteeRule.weekSet.split(",");
			try {
				// Only the part before "T" of each rule date is parsed as yyyy-MM-dd.
				start.setTimeInMillis(DateUtils.parseToMillis(guaranteeRule.startDate.split("T")[0],
						"yyyy-MM-dd"));
				end.setTimeInMillis(DateUtils.parseToMillis(guaranteeRule.endDate.split("T")[0],
						"yyyy-MM-dd"));
				now.setTimeInMillis(app.query.getCheckInMillis());
				arr.setTimeInMillis(app.query.getCheckOutMillis());

				boolean weekOk = false;
				for (int i = 0; i < daysOfWeek.length; i++) {
					if (Integer.parseInt(daysOfWeek[i]) == now.get(Calendar.DAY_OF_WEEK)) {
						weekOk = true;
						break;
					}
				}
				// CheckInDay needs the check-in to fall inside the rule's date range.
				if ("CheckInDay".equals(ratePlanInfo.guaranteeRules.get(0).dateType)) {
					if (now.compareTo(start) >= 0 && now.compareTo(end) <= 0
							&& weekOk) {
						isHaveOrder = true;
					}
				} else if ("StayDay".equals(ratePlanInfo.guaranteeRules.get(0).dateType)) {
					if (end.compareTo(now) >= 0
							&& start.compareTo(arr) <= 0 && weekOk) {
						isHaveOrder = true;
					}
				}
			} catch (Exception e) {
			}
		}
		return isHaveOrder;
	}

	/**
	 * 当前选择是否需要担保
	 */
	private boolean isGuaranteeAvailable() {
		boolean isHaveOrder = false;
		if (!TextUtils.isEmpty(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
			// 无房量担保且无时间担保
			if (!this.guaranteeRequired && !this.timeGuarantee) {
				isHaveOrder = true;
			} else {
				// Uses the same date-range and weekday tests as isGuaranteeWindow. It also
				// requires either a marked arrival label or an amount guarantee met by the room
				// count, so the result can change after each selection.
				HotelPrice.GuaranteeRule guaranteeRule = ratePlanInfo.guaranteeRules.get(0);
				// 日期类型、开始或结束日期为空时不需要担保
				if (TextUtils.isEmpty(guaranteeRule.dateType)

						|| TextUtils.isEmpty(guaranteeRule.startDate)
						|| TextUtils.isEmpty(guaranteeRule.endDate)) {
					return isHaveOrder;
				}
				Calendar start = Calendar.getInstance();
				Calendar end = Calendar.getInstance();
				Calendar now = Calendar.getInstance();
				Calendar arr = Calendar.getInstance();
				String[] daysOfWeek = guaranteeRule.weekSet.split(",");
				try {
					start.setTimeInMillis(DateUtils.parseToMillis(
							guaranteeRule.startDate.split("T")[0],
							"yyyy-MM-dd"));
					end.setTimeInMillis(DateUtils.parseToMillis(
							guaranteeRule.endDate.split("T")[0],
							"yyyy-MM-dd"));
					now.setTimeInMillis(app.query.getCheckInMillis());
					arr.setTimeInMillis(app.query.getCheckOutMillis());

					boolean weekOk = false;
					for (int i = 0; i < daysOfWeek.length; i++) {
						if (Integer.parseInt(daysOfWeek[i]) == now
								.get(Calendar.DAY_OF_WEEK)) {
							weekOk = true;
							break;
						}
					}
					if ("CheckInDay".equals(ratePlanInfo.guaranteeRules.get(0).dateType)) {
						if (now.compareTo(start) >= 0
								&& now.compareTo(end) <= 0 && weekOk) {
							if (this.selectedTimeLabel.contains("担保")
									|| (this.guaranteeRequired && roomCount >= this.guaranteeRoomCount)) {
								isHaveOrder = true;
							}
						}
					} else if ("StayDay".equals(ratePlanInfo.guaranteeRules.get(0).dateType)) {
						if (end.compareTo(now) >= 0
								&& start.compareTo(arr) <= 0 && weekOk) {
							if (this.selectedTimeLabel.contains("担保")
									|| (this.guaranteeRequired && roomCount >= this.guaranteeRoomCount)) {
								isHaveOrder = true;
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return isHaveOrder;
	}

	/**
	 * 校验入住人姓名
	 * 
	 * @param payType
	 */
	void submitLiveNames(int payType) {
		// needIdCard becomes true only for two department ids and is sent as the text "true" or
		// "false".
		boolean needIdCard = "3201".equals(app.query.department.id)
				|| "3301".equals(app.query.department.id);
		StringBuilder sb = new StringBuilder();
		List<String> names = this.collectLiveNames();
		// Walks the rows from last to first, so the joined list comes out reversed. Rows "A" and
		// "B" give "A,B" only if they were entered as B then A.
		for (int i = names.size() - 1; i >= 0; i--) {
			if (this.nationalityRequired) {
				if (names.get(i).contains("@")) {
					String name = names.get(i);
					// With nationality required, only the part before "@" is sent for checking. A
					// row without "@" shows a toast and stops before any request.
					sb.append(name.substring(0, name.indexOf("@")))
							.append(",");
				} else {
					ToastUtil.showToast(context,
							"请在名字后面填写国籍：姓名@国籍");
					return;
				}

			} else {
				sb.append(names.get(i)).append(",");
			}
		}
		sb.delete(sb.length() - 1, sb.length());
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new CheckGuestRequest(context, sb.toString(), "" + needIdCard),
				new SubmitOrdersValidateResponseHandler(this, names, payType));

	}

	/**
	 * 显示成功对话框
	 */
	final void showSuccessDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context,
				R.style.CustomAlertDialog);
		builder.setMessage("提交成功");
		builder.setLeftButton("查看订单",
				new SubmitOrdersOpenOrdersClickListener(this));
		// The dialog cannot be dismissed by back or by touching outside it.
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		builder.hideButtons();
		builder.show();
	}

	/**
	 * 保存信息退出
	 */
	final void exitOnBack() {
		// Saves the contact details before finishing, so the next form opens with them prefilled.
		saveContactInfo();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key so that leaving always goes through exitOnBack.
			exitOnBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the two serializable models are stored. Everything else is rebuilt from them in
		// initViews.
		outState.putSerializable("ratePlanInfo", ratePlanInfo);
		outState.putSerializable("hotelDocs", hotelDocs);
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate has already built the rows from the same bundle. The rows are
		// cleared and rebuilt at the minimum count with the saved guest name, which replaces any
		// row text restored by super.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			ratePlanInfo = (HotelPrice.RatePlanInfo) savedInstanceState
					.getSerializable("ratePlanInfo");
			hotelDocs = (HotelDocs) savedInstanceState
					.getSerializable("hotelDocs");
			// 处理填写入住人的逻辑
			liveNameContainer = (ViewGroup) findViewById(R.id.liveNameLayout);
			// 移除之前的
			liveNameContainer.removeAllViews();
			// 初始化
			try {
				maxRoomCount = Integer.parseInt(ratePlanInfo.minBooking);
			} catch (Exception e) {
			}
			roomCount = maxRoomCount;
			for (int i = 0; i < maxRoomCount; i++) {
				if (i == 0) {
					liveNameContainer.addView(this
							.createLiveNameView(AccountPrefs.getGuestName(context)));
				} else {
					if (perRoomPerName) {
						liveNameContainer.addView(this.createLiveNameView(""));
					}
				}
			}
		}
		Logger.info("SubmitOrdersActivity onRestoreInstanceState");
	}
}
