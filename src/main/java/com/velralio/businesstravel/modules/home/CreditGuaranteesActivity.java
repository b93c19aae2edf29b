/*
 * Collects a credit card guarantee for a hotel booking. It shows the amount due, takes bank, card
 * number, expiry, optional CVV2, holder name and ID card number, checks them, and sends a
 * CreateOrderRequest. The booking data comes from the launching Intent on a fresh start, or from
 * the saved Bundle after the activity is recreated. onSaveInstanceState writes it back under the
 * same keys. initViews must fill these fields before it builds the views, because the guarantee
 * text, the amount shown and the title all read them. The final package-private methods (submit,
 * showValidityDialog, showSuccessDialog, saveAndFinish) can be called from other classes in this
 * package.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.util.IdCardUtils;
import com.android.support.jhf.helper.NumberUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.Option;
import com.velralio.businesstravel.model.HotelPrice.GuaranteeRule;
import com.velralio.businesstravel.model.HotelPrice.RatePlanInfo;
import com.velralio.businesstravel.modules.home.dialog.CreditCardValidityDialog;
import com.velralio.businesstravel.order.request.CreateOrderRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ 订单需要额外担保(担保)
 *
 */
public class CreditGuaranteesActivity extends BaseActivity {
    /**
     * Holds the Bundle passed to onCreate so initViews can choose between reading the Intent
     * (null) and restoring the saved values (non-null).
     */
    private Bundle savedState;// 用于恢复Activity销毁前的状态

    /**
     * Rate plan being booked. The guarantee and prepay rules, payment type, room and rate ids and
     * the bonus all come from here, so initViews and submit need it to be non-null.
     */
    private RatePlanInfo ratePlanInfo;
    /**
     * Supplies the hotel id and name for the order request.
     */
    private HotelDocs hotelDocs;
    // 总价
    private String totalPrice;
    /**
     * bonus is only carried through the save and restore cycle in this code, while totalBonus is
     * passed to the order request.
     */
    private String bonus, totalBonus;
    /**
     * Contact phone and guest names, forwarded unchanged to the order request. The list is joined
     * with commas in submit.
     */
    private String phoneString;
    private ArrayList<String> liveNames;
    /**
     * Room count as text. needGuarantee parses it to compare against the rule's amount threshold,
     * and submit sends it as is.
     */
    private String currentRoomAmount;
    /**
     * latestArrival is the arrival value sent with the order. showLatestArrival is only searched
     * for the text "担保" when deciding whether a guarantee applies.
     */
    private String latestArrival, showLatestArrival;
    /**
     * Guarantee kinds requested by the caller. When both are false, needGuarantee returns true
     * whenever a guarantee rule exists.
     */
    private boolean isTimeGuarantee = false, isAmountGuarantee = false;
    // 标题
    private String title;
    // 担保说明
    private String tips;
    /**
     * Views that initViews looks up once. The CVV2 row and its divider start hidden, and
     * onActivityResult shows or hides them depending on the chosen bank's code.
     */
    private ViewGroup dateLayout;
    private ViewGroup cvv2Layout;
    private View cvv2Divider;
    private ViewGroup bankLayout;
    private TextView bankTextView;
    private EditTextClearView cardNumInput;
    /**
     * Holds the expiry as "yyyy年MM月" text. showValidityDialog, validateInput and submit all parse
     * that exact pattern. It is package-private, unlike the other views.
     */
    TextView dateTextView;
    private EditTextClearView cvv2Input;
    private EditTextClearView cardNameInput;
    private EditTextClearView idCardInput;

    // 用于选择是否为酒店旅行券的属性
    private String ticketId = "0";
    /**
     * Voucher amount in whole currency units. showMoney subtracts it from the total, and it is
     * sent as is with the order.
     */
    private String ticketCash = "0";
    /**
     * Invoice fields default to empty strings. Only title, type, address, name and mobile can be
     * set from the Intent, so province, city and area stay empty unless restored from a Bundle.
     */
    private String needInvoice = "", invoiceTitle = "", invoiceType = "",
            province = "", city = "", area = "", invoiceAddress = "",
            invoiceName = "", invoiceMobile = "";

    // 记录用户可用积分
    private String userScore = "";

    /**
     * Stores the Bundle before initViews runs, since initViews reads savedState to pick its data
     * source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(R.layout.activity_credit_guarantees);
        initViews();
    }

    @Override
    protected void initViews() {
        // A fresh start reads the Intent, whose keys differ from the Bundle keys (for example
        // "bouns", "currentRoomAmoount", "showLatestarrival"). The keys must be kept exactly as
        // they are here.
        if (savedState == null) {
            title = getIntent().getStringExtra("title");
            tips = getIntent().getStringExtra("tips");
            isTimeGuarantee = getIntent().getBooleanExtra("IsTimeGuarantee",
                    false);
            isAmountGuarantee = getIntent().getBooleanExtra(
                    "IsAmountGuarantee", false);
            showLatestArrival = getIntent().getStringExtra("showLatestarrival");
            ratePlanInfo = (RatePlanInfo) getIntent().getSerializableExtra(
                    "RatePlanInfo");
            hotelDocs = (HotelDocs) getIntent().getSerializableExtra(
                    "HotelDocs");

            totalPrice = getIntent().getStringExtra("totalprice");
            bonus = getIntent().getStringExtra("bouns");
            totalBonus = getIntent().getStringExtra("totalbouns");
            phoneString = getIntent().getStringExtra("phoneString");
            liveNames = getIntent()
                    .getStringArrayListExtra("liveNameArrayList");
            currentRoomAmount = getIntent().getStringExtra("currentRoomAmoount");
            latestArrival = getIntent().getStringExtra("latestarrival");

            needInvoice = getIntent().getStringExtra("needinvoice");
            // The other invoice extras are read only when needInvoice is "1". For "0", any other
            // value or a missing extra, they keep their empty defaults. needInvoice itself may
            // then be null.
            if (!"0".equals(needInvoice)) {
                if ("1".equals(needInvoice)) {
                    needInvoice = getIntent().getStringExtra("needinvoice");
                    invoiceTitle = getIntent().getStringExtra("invoicetitle");
                    invoiceType = getIntent().getStringExtra("invoicetype");
                    invoiceAddress = getIntent().getStringExtra("invoiceaddress");
                    invoiceName = getIntent().getStringExtra("invoicename");
                    invoiceMobile = getIntent().getStringExtra("invoicemobile");
                }
            }

            // 用户可用积分
            userScore = getIntent().getStringExtra("userscore");

            ticketId = getIntent().getStringExtra("ticketid");
            ticketCash = getIntent().getStringExtra("ticketcash");
        } else {
            // Restoring from the Bundle uses the lowercase keys written by onSaveInstanceState. A
            // key renamed in one place but not the other would silently load null or false.
            ratePlanInfo = (RatePlanInfo) savedState.getSerializable("rateplaninfo");
            hotelDocs = (HotelDocs) savedState.getSerializable("hoteldocs");
            totalPrice = savedState.getString("totalprice");
            bonus = savedState.getString("bouns");
            totalBonus = savedState.getString("totalbouns");
            phoneString = savedState.getString("phonestring");
            liveNames = savedState.getStringArrayList("livenamearraylist");
            currentRoomAmount = savedState.getString("currentroomamount");
            latestArrival = savedState.getString("latestarrival");
            showLatestArrival = savedState.getString("showlatestarrival");
            isTimeGuarantee = savedState.getBoolean("istimegrarantee");
            isAmountGuarantee = savedState.getBoolean("isamountgrarantee");
            title = savedState.getString("titlestring");
            tips = savedState.getString("tipsstring");
            ticketId = savedState.getString("ticketid");
            ticketCash = savedState.getString("ticketcash");

            needInvoice = savedState.getString("needinvoice");
            invoiceTitle = savedState.getString("invoicetitle");
            invoiceType = savedState.getString("invoicetype");
            province = savedState.getString("province");
            city = savedState.getString("city");
            area = savedState.getString("area");
            invoiceAddress = savedState.getString("invoiceaddress");
            invoiceName = savedState.getString("invoicename");
            invoiceMobile = savedState.getString("invoicemobile");
            userScore = savedState.getString("userscore");
        }

        TextView guaranteesConditionTextView = (TextView) findViewById(R.id.guaranteesConditionTextView);
        // Shows the first guarantee rule's description if a guarantee rule exists. Otherwise it
        // shows the first prepay rule's description, and with neither it hides the text view. Both
        // checks need the rule list to be non-null even when the ids string is empty.
        if (!"".equals(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
            GuaranteeRule rule = ratePlanInfo.guaranteeRules.get(0);
            guaranteesConditionTextView.setVisibility(View.VISIBLE);
            guaranteesConditionTextView.setText(rule.description);
        } else {
            if (!"".equals(ratePlanInfo.prepayRuleIds) && ratePlanInfo.prepayRules.size() > 0) {
                guaranteesConditionTextView
                        .setText(ratePlanInfo.prepayRules.get(0).description);
                guaranteesConditionTextView.setVisibility(View.VISIBLE);
            } else {
                guaranteesConditionTextView.setVisibility(View.GONE);
            }
        }

        TextView money = (TextView) findViewById(R.id.guaranteesMoneyTextView);
        showMoney(money);
        TextView guaranteesTipTextView = (TextView) findViewById(R.id.tipsTextView);
        guaranteesTipTextView.setText(tips);
        cvv2Layout = (ViewGroup) findViewById(R.id.cvv2Layout);
        cvv2Divider = findViewById(R.id.cvv2Divider);
        // The CVV2 row starts hidden. validateInput only requires CVV2 while this row is visible.
        cvv2Divider.setVisibility(View.GONE);
        cvv2Layout.setVisibility(View.GONE);
        cvv2Input = (EditTextClearView) findViewById(R.id.cvv2EditTextClearView);
        cvv2Input.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Limits CVV2 to three digits. validateInput also rejects any other length, so a one-digit
        // entry fails.
        cvv2Input.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        cvv2Input.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cvv2Input.getEditText().setText("");
        bankTextView = (TextView) findViewById(R.id.bankTextView);
        bankLayout = (ViewGroup) findViewById(R.id.bankLayout);
        cardNumInput = (EditTextClearView) findViewById(R.id.cardNumEditTextClearView);
        cardNumInput.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cardNumInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumInput.getEditText().setText("");
        // Allows up to 24 characters for the card number. submit removes spaces before sending, so
        // any spacing in the field does not reach the request.
        cardNumInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(24) });
        watchEditText(cardNumInput.getEditText());
        dateLayout = (ViewGroup) findViewById(R.id.dateLayout);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
        cardNameInput = (EditTextClearView) findViewById(R.id.cardNameEditTextClearView);
        cardNameInput.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cardNameInput.getEditText().setText("");
        // 先取上一次填写的持卡人姓名，为空则取认证账户姓名
        String lastName = AccountPrefs.getCardName(context);
        if(TextUtils.isEmpty(lastName)){
            lastName = AccountPrefs.getAccountName(context);
        }
        cardNameInput.getEditText().setText(lastName);

        idCardInput = (EditTextClearView) findViewById(R.id.idCardEditTextClearView);
        idCardInput.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        idCardInput.getEditText().setText(AccountPrefs.getIdCard(context));
        initTitleBar();
        initListeners();
    }

    /**
     * 设置价格,加入优惠卷的优惠抵扣
     *
     * @param money
     */
    private void showMoney(TextView money) {
        // Any parse or resource failure is swallowed, which leaves the money view with whatever
        // text it already had.
        try {
            // totalPrice must parse as a float. A null or non-numeric value jumps to the empty
            // catch block.
            float price = Float.parseFloat(totalPrice);
            float scoreUsedMoney = 0;
            if (!TextUtils.isEmpty(userScore)) {
                scoreUsedMoney = Float.parseFloat(userScore);
            }
            int ticketCashNum = 0;
            if (!TextUtils.isEmpty(ticketCash)) {
                ticketCashNum = NumberUtil.toInt(ticketCash);
            }
            // The amount shown is total minus points minus voucher, rounded half-up to two
            // decimals. For example, total "580", points "30", voucher "50" gives 500.00, shown as
            // "￥500". Total "329.5" with nothing deducted gives "￥329.5". The subtraction runs on
            // floats before BigDecimal sees it.
            BigDecimal bigDecimal = new BigDecimal(price - scoreUsedMoney
                    - ticketCashNum).setScale(2, BigDecimal.ROUND_HALF_UP);
            String textString;
            // A whole amount drops its decimals by casting to int. Any other amount prints the
            // float, so 12.50 shows as "￥12.5".
            if (bigDecimal.floatValue() % 1 == 0) {
                textString = "￥" + (int) bigDecimal.floatValue();
            } else {
                textString = "￥" + bigDecimal.floatValue();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    textString);
            // Both spans cover only index 0 to 1, the "￥" sign, making it gray and smaller than
            // the digits.
            builder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(
                            R.color.list_gray_text_color)), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 单位的文字大小
            float textSizeSmall = context.getResources().getDimension(
                    R.dimen.list_text_small_size);
            builder.setSpan(new AbsoluteSizeSpan((int) textSizeSmall), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            money.setText(builder);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void initListeners() {
        // 提交请求
        Button submitButton = (Button) findViewById(R.id.submitButton);
        // Wires the submit button, the bank row and the expiry row to their listener classes. Each
        // one receives this activity.
        submitButton
                .setOnClickListener(new CreditGuaranteesCloseClickListener(this));
        bankLayout.setOnClickListener(new CreditGuaranteesBankClickListener(
                this));
        dateLayout.setOnClickListener(new CreditGuaranteesConfirmClickListener(
                this));
    }

    /**
     * 给editText加监听
     *
     * @param editText
     */
    protected void watchEditText(EditText editText) {
        // Attaches the card number watcher to this EditText. initViews calls it only for the card
        // number field.
        editText.addTextChangedListener(new CreditGuaranteesCardNumberWatcher(
                this, editText));
    }

    /**
     * 弹出有效期选择框，默认选中当前已选的年月
     */
    final void showValidityDialog() {
        // Turns the shown "yyyy年MM月" text into a year default "yyyy年" and a month default "M月" (no
        // leading zero). An empty field leaves both defaults empty.
        String dateString = dateTextView.getText().toString();
        String defaultDateString = "";
        String defaultMonthString = "";
        if (!TextUtils.isEmpty(dateString)) {
            defaultDateString = DateUtils
                    .convertFormat(dateString, "yyyy年MM月", "yyyy年");
            defaultMonthString = DateUtils
                    .convertFormat(dateString, "yyyy年MM月", "M月");
        }
        CreditCardValidityDialog dialog = new CreditCardValidityDialog(context, R.style.DialogFromDownToUp, defaultDateString, defaultMonthString);
        // A selection in the dialog is handled by CreditGuaranteesBankItemClickListener, which is
        // constructed with this activity.
        dialog.setOnItemClickListener(new CreditGuaranteesBankItemClickListener(this));
        dialog.show();
    }

    @Override
    protected void initTitleBar() {
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        // Sets the title passed in or restored, a back button labelled "返回" with its click
        // listener, and hides the right side of the bar.
        titleNavBarView.showMessage(title);
        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
        titleNavBarView
                .setLeftClickListener(new CreditGuaranteesRetryClickListener(this));
        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 returns a chosen bank, and request code 1 returns an expiry. Other codes
        // and non-OK results change nothing. data is read without a null check, so an OK result
        // needs its extra.
        switch (requestCode) {
        case 0:
            switch (resultCode) {
            case Activity.RESULT_OK:
                Option bank = (Option) data.getSerializableExtra("bank");
                // The chosen Option is kept as the view's tag, while its toString is what the user
                // sees. validateInput only checks that this text is non-empty.
                bankTextView.setTag(bank);
                bankTextView.setText(bank.toString());
                // Bank code "1" shows the CVV2 row and "0" hides it. Any other code keeps the
                // current visibility, so a CVV2 row shown earlier stays visible.
                if ("1".equals(bank.code)) {
                    cvv2Layout.setVisibility(View.VISIBLE);
                    cvv2Divider.setVisibility(View.VISIBLE);
                } else if ("0".equals(bank.code)) {
                    cvv2Divider.setVisibility(View.GONE);
                    cvv2Layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
            }
            break;
        case 1:
            switch (resultCode) {
            case Activity.RESULT_OK:
                String yearMonth = data.getStringExtra("yearMonth");
                // Passes the returned value through the same "yyyy年MM月" pattern so that
                // dateTextView always holds the format that submit parses.
                yearMonth = DateUtils.convertFormat(yearMonth, "yyyy年MM月",
                        "yyyy年MM月");
                dateTextView.setText(yearMonth);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * 提交
     */
    final void submit() {
        // Stops at the first failed check and shows only that message. Nothing is saved or sent
        // until every check passes.
        StringBuilder errorTips = new StringBuilder();

        if (!validateInput(errorTips)) {
            ToastUtil.showToast(context, errorTips.toString());
            return;
        }

        // Saves name and ID card so initViews can prefill them next time. Card number and CVV2 are
        // stored as empty strings instead of the typed values.
        AccountPrefs.saveCardName(context, cardNameInput.getEditText().getText().toString());
        AccountPrefs.saveIdCard(context, idCardInput.getEditText().getText().toString());
        AccountPrefs.saveCardNum(context, "");
        AccountPrefs.saveCvv2(context, "");

        String limitTimeStr = "";
        String criterionStr = "";
        // The first guarantee rule's startTime and endTime become the request's limit-time and
        // criterion fields. Without a rule both are sent empty.
        if (!"".equals(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
            GuaranteeRule rule = ratePlanInfo.guaranteeRules.get(0);
            limitTimeStr = rule.startTime;
            criterionStr = rule.endTime;
        }
        String checkInDateStr = app.query.getCheckInCompact();
        String checkOutDateStr = app.query.getCheckOutCompact();

        // concatenate live users' name
        StringBuilder sb = new StringBuilder();
        List<String> liveArray = liveNames;
        // Joins guest names with commas and then deletes the last character. For ["A","B"] this
        // gives "A,B". The deletion expects at least one name to have been appended.
        for (int i = 0; i < liveArray.size(); i++) {
            sb.append((String) liveArray.get(i)).append(",");
        }
        sb.delete(sb.length() - 1, sb.length());

        String payType = "";
        // Payment types are matched without regard to case and sent as "Prepay" or "Selfpay". Any
        // other type is sent as an empty string. paymentType must be non-null here.
        if (ratePlanInfo.paymentType.equalsIgnoreCase("PrePay")) {
            payType = "Prepay";
        } else if (ratePlanInfo.paymentType.equalsIgnoreCase("SelfPay")) {
            payType = "Selfpay";
        }

        // 信用卡
        String cardNum = cardNumInput.getEditText().getText().toString()
                .replace(" ", "");
        String cvv2 = cvv2Input.getEditText().getText().toString();
        // Splits the expiry text into "yyyy" and two-digit "MM" using the pattern the dialog
        // result was stored in.
        String year = DateUtils.convertFormat(dateTextView.getText()
                .toString(), "yyyy年MM月", "yyyy");
        String month = DateUtils.convertFormat(dateTextView.getText()
                .toString(), "yyyy年MM月", "MM");
        String cardName = cardNameInput.getEditText().getText().toString();
        String idCardNo = idCardInput.getEditText().getText().toString();

        int planBonus = 0;
        // The plan bonus is parsed as a float and truncated, so "12.8" becomes 12. A null or
        // unparseable value leaves 0, and the result is sent as inventNum.
        try {
            planBonus = (int) Float.parseFloat(ratePlanInfo.bonus);
        } catch (Exception e) {
        }
        String inventNum = "" + planBonus;

        String delayArriveInd;
        // "0" means no guarantee applies now. "1" means one applies and a time or amount guarantee
        // was requested. "2" covers the remaining case, where a rule exists and neither flag was
        // set, because needGuarantee returns true whenever both flags are false.
        if (needGuarantee()) {
            delayArriveInd = (isAmountGuarantee || isTimeGuarantee ? "1" : "2");
        } else {
            delayArriveInd = "0";
        }

        CreateOrderRequest submitRequest = new CreateOrderRequest(
                context, hotelDocs.hotelId, ratePlanInfo.roomTypeId,
                ratePlanInfo.rateId, hotelDocs.hotelName, ratePlanInfo.roomName,
                ratePlanInfo.rateName, limitTimeStr, criterionStr, ""
                + currentRoomAmount, ratePlanInfo.customerType,
                payType, "" + totalPrice, checkInDateStr,
                checkOutDateStr, "", latestArrival,
                sb.toString(), phoneString, "1", cardNum,
                cvv2,
                year,
                month,
                cardName,
                "0",
                idCardNo, // mCardType,mCardNo
                needInvoice, invoiceTitle, invoiceType, province,
                city, area, invoiceAddress, invoiceName,
                invoiceMobile, userScore, inventNum, totalBonus,
                "", "",
                delayArriveInd, ticketId,
                ticketCash);
        // Sends the order and gives the handler the same payType and delayArriveInd that went into
        // the request.
        HttpRequestManager.getInstance().sendRequestWithCharset(submitRequest, new CreditGuaranteesPaymentResponseHandler(
                this, payType, delayArriveInd));
    }

    /**
     * 判断当前入住时间是否需要担保
     *
     * @return
     */
    private boolean needGuarantee() {
        // Returns false when no guarantee rule exists, and true when a rule exists but neither
        // guarantee flag is set. Otherwise the first rule's date type, date range, weekdays and
        // triggers decide the result.
        boolean isGuaranteeTime = false;
        if (!TextUtils.isEmpty(ratePlanInfo.guaranteeRuleIds) && ratePlanInfo.guaranteeRules.size() > 0) {
            GuaranteeRule rule = ratePlanInfo.guaranteeRules.get(0);
            // amount keeps 100 if rule.amount fails to parse. If either parse throws, the room
            // count becomes 0, so the room-count trigger cannot fire.
            int amount = 100;
            int currentRoomNum;
            try {
                amount = NumberUtil.toInt(rule.amount);
                currentRoomNum = NumberUtil.toInt(currentRoomAmount);
            } catch (Exception e) {
                e.printStackTrace();
                currentRoomNum = 0;
            }
            // Rules with an empty dateType, startDate or endDate skip the date checks, so with
            // either flag set the method returns false.
            if (!isAmountGuarantee && !isTimeGuarantee) {
                isGuaranteeTime = true;
            } else if (!TextUtils.isEmpty(rule.dateType)
                    && !TextUtils.isEmpty(rule.startDate) && !TextUtils
                    .isEmpty(rule.endDate)) {
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                Calendar checkInDate = Calendar.getInstance();
                Calendar checkOutDate = Calendar.getInstance();
                // weekSet holds comma-separated numbers compared with Calendar.DAY_OF_WEEK, where
                // 1 is Sunday and 7 is Saturday. Entries such as "1,7" therefore match weekend
                // check-ins only.
                String[] weekDays = rule.weekSet.split(",");
                try {
                    // Only the part before "T" is parsed as yyyy-MM-dd. Any parse or number
                    // failure lands in the empty catch block, and the method returns false.
                    startDate.setTimeInMillis(DateUtils.parseToMillis(rule.startDate.split("T")[0], "yyyy-MM-dd"));
                    endDate.setTimeInMillis(DateUtils.parseToMillis(rule.endDate.split("T")[0], "yyyy-MM-dd"));
                    checkInDate.setTimeInMillis(app.query.getCheckInMillis());
                    checkOutDate.setTimeInMillis(app.query.getCheckOutMillis());
                    // 入住日是否在规则生效的星期内
                    boolean isWeekDayMatched = false;
                    for (int i = 0; i < weekDays.length; i++) {
                        if (Integer.parseInt(weekDays[i]) == checkInDate.get(Calendar.DAY_OF_WEEK)) {
                            isWeekDayMatched = true;
                            break;
                        }
                    }
                    // CheckInDay:入住日生效 StayDay:入住期间生效
                    if ("CheckInDay".equals(rule.dateType)) {
                        if (checkInDate.compareTo(startDate) >= 0
                                && checkInDate.compareTo(endDate) <= 0
                                && isWeekDayMatched
                                && (showLatestArrival.contains("担保")
                                || isAmountGuarantee && currentRoomNum >= amount)) {
                            isGuaranteeTime = true;
                        }
                        return isGuaranteeTime;
                    }
                    // StayDay applies when the rule's range overlaps the stay (rule end on or
                    // after check-in, rule start on or before check-out) and the check-in weekday
                    // matches. The same two triggers decide the result.
                    if ("StayDay".equals(rule.dateType)
                            && endDate.compareTo(checkInDate) >= 0
                            && startDate.compareTo(checkOutDate) <= 0
                            && isWeekDayMatched) {
                        if (showLatestArrival.contains("担保")
                                || isAmountGuarantee && currentRoomNum >= amount) {
                            isGuaranteeTime = true;
                        }
                    }
                    return isGuaranteeTime;
                } catch (Exception e) {
                }
            }
        }
        return isGuaranteeTime;
    }

    /**
     * 显示担保成功的dialog
     */
    final void showSuccessDialog() {
        // The dialog can only be left through the "查看订单" button. Cancel and outside touches are
        // off, and hideButtons is called after the left button is set.
        AlertDialogBuilder builder = new AlertDialogBuilder(context,R.style.CustomAlertDialog);
        builder.setMessage("提交成功");
        builder.setLeftButton("查看订单", new CreditGuaranteesOrdersClickListener(
                this));
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.hideButtons();
        builder.show();
    }

    /**
     * validate input
     *
     * @param sb
     * @return
     */
    private boolean validateInput(StringBuilder sb) {
        // Clears the builder first, so the caller's builder ends up holding only the message for
        // this call.
        sb.delete(0, sb.length());

        if (TextUtils.isEmpty(bankTextView.getText().toString())) {
            sb.append("请选择发卡银行");
            return false;
        }
        if (TextUtils.isEmpty(cardNumInput.getEditText().getText().toString())) {
            sb.append("请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(dateTextView.getText().toString())) {
            sb.append("请选择有效期");
            return false;
        }
        // The CVV2 checks apply only while its row is visible, that is after a bank with code "1"
        // was chosen. Empty and wrong-length input get the same message.
        if (cvv2Layout.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(cvv2Input.getEditText().getText()
                .toString())) {
            sb.append("请输入卡背末三位数字");
            return false;
        }
        if (cvv2Layout.getVisibility() == View.VISIBLE
                && 3 != cvv2Input.getEditText().getText().toString().length()) {
            sb.append("请输入卡背末三位数字");
            return false;
        }
        if (TextUtils.isEmpty(cardNameInput.getEditText().getText().toString())) {
            sb.append("请输入持卡人真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCardInput.getEditText().getText().toString())) {
            sb.append("请输入身份证号码");
            return false;
        }
        // The ID number is lowercased before the check, so an uppercase trailing "X" is treated as
        // "x". The same builder is passed so the toast shows whatever IdCardUtils.validate
        // appends.
        if (!IdCardUtils.validate(idCardInput
                .getEditText().getText().toString().toLowerCase(), sb)) {
            return false;
        }

        return true;
    }

    final void saveAndFinish() {
        // Saves what is in the name and ID fields, even if invalid, and stores card number and
        // CVV2 as empty strings before closing.
        AccountPrefs.saveCardName(context, cardNameInput.getEditText().getText().toString());
        AccountPrefs.saveIdCard(context, idCardInput.getEditText().getText().toString());
        AccountPrefs.saveCardNum(context, "");
        AccountPrefs.saveCvv2(context, "");
        finish();
    }

    /**
     * 返回键时保存输入并关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default back handling never runs. The activity closes
        // through saveAndFinish instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every key written here must match the keys read in initViews' restore branch and in
        // onRestoreInstanceState. The typed card details are not saved.
        outState.putSerializable("rateplaninfo", ratePlanInfo);
        outState.putSerializable("hoteldocs", hotelDocs);
        outState.putString("totalprice", totalPrice);
        outState.putString("bouns", bonus);
        outState.putString("totalbouns", totalBonus);
        outState.putString("phonestring", phoneString);
        outState.putStringArrayList("livenamearraylist", liveNames);
        outState.putString("currentroomamount", currentRoomAmount);
        outState.putString("latestarrival", latestArrival);
        outState.putString("showlatestarrival", showLatestArrival);
        outState.putBoolean("istimegrarantee", isTimeGuarantee);
        outState.putBoolean("isamountgrarantee", isAmountGuarantee);
        outState.putString("titlestring", title);
        outState.putString("tipsstring", tips);
        outState.putString("ticketid", ticketId);
        outState.putString("ticketcash", ticketCash);
        outState.putString("needinvoice", needInvoice);
        outState.putString("invoicetitle", invoiceTitle);
        outState.putString("invoicetype", invoiceType);
        outState.putString("province", province);
        outState.putString("city", city);
        outState.putString("area", area);
        outState.putString("invoiceaddress", invoiceAddress);
        outState.putString("invoicename", invoiceName);
        outState.putString("invoicemobile", invoiceMobile);
        outState.putString("userscore", userScore);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInState) {
        // This runs after onCreate has already restored the same fields from savedState, so
        // reading them again yields the same values.
        super.onRestoreInstanceState(savedInState);
        if (savedInState != null) {
            ratePlanInfo = (RatePlanInfo) savedInState
                    .getSerializable("rateplaninfo");
            hotelDocs = (HotelDocs) savedInState.getSerializable("hoteldocs");
            totalPrice = savedInState.getString("totalprice");
            bonus = savedInState.getString("bouns");
            totalBonus = savedInState.getString("totalbouns");
            phoneString = savedInState.getString("phonestring");
            liveNames = savedInState.getStringArrayList("livenamearraylist");
            currentRoomAmount = savedInState.getString("currentroomamount");
            latestArrival = savedInState.getString("latestarrival");
            showLatestArrival = savedInState.getString("showlatestarrival");
            isTimeGuarantee = savedInState.getBoolean("istimegrarantee");
            isAmountGuarantee = savedInState.getBoolean("isamountgrarantee");
            title = savedInState.getString("titlestring");
            tips = savedInState.getString("tipsstring");
            ticketId = savedInState.getString("ticketid");
            ticketCash = savedInState.getString("ticketcash");

            needInvoice = savedInState.getString("needinvoice");
            invoiceTitle = savedInState.getString("invoicetitle");
            invoiceType = savedInState.getString("invoicetype");
            province = savedInState.getString("province");
            city = savedInState.getString("city");
            area = savedInState.getString("area");
            invoiceAddress = savedInState.getString("invoiceaddress");
            invoiceName = savedInState.getString("invoicename");
            invoiceMobile = savedInState.getString("invoicemobile");
            userScore = savedInState.getString("userscore");

            // 恢复的时候清空输入框
            bankTextView.setText("");
            cardNumInput.getEditText().setText("");
            dateTextView.setText("");
            cardNameInput.getEditText().setText("");
            idCardInput.getEditText().setText("");
            cvv2Input.getEditText().setText("");
        }
    }

    /**
     * Maps a class to the class named by its canonical name plus "_".
     */
    private static class BindingClassFinder {

        /**
         * "a.b.Foo" loads "a.b.Foo_". A name already ending in "_" returns the class itself, null
         * input returns null, and a class that cannot be found returns null.
         */
        public static Class findBindingClass(Class context) {
            Class ret = context;
            if (context != null) {
                String className = context.getCanonicalName();
                if (!className.endsWith("_")) {
                    className += "_";

                    try {
                        ret = Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        new RuntimeException(
                                "Cannot find class for" + className, e);
                        ret = null;
                    }
                }
            }
            return ret;
        }
    }
}
