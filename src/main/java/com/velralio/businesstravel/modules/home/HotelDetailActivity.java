/*
 * Shows one hotel's detail page as a single list whose content switches between three tabs: room
 * rate plans, paged reviews and a three-row address section. onCreate reads the hotel key info
 * from the Intent or saved state, builds the adapter over the shared lists, then requests hotel
 * info, prices and, when a user id is stored, the managed-profile data. Each response goes to its
 * own callback class. onScroll shows or hides a floating date bar or tab bar above the list,
 * depending on scroll position and adapter mode. Date selection and login results return through
 * onActivityResult, which reloads prices or continues to order submission.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase.Mode;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.utils.BitmapUtils;
import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.BottomListDialog;
import com.velralio.businesstravel.base.dialog.BottomListDialog.DialogItem;
import com.velralio.businesstravel.base.umeng.share.ShareDialog;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Flight;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelInfo;
import com.velralio.businesstravel.model.HotelPrice;
import com.velralio.businesstravel.model.HotelPrice.RatePlanInfo;
import com.velralio.businesstravel.model.Verification;
import com.velralio.businesstravel.modules.home.adapter.HotelDetailAdapter;
import com.velralio.businesstravel.modules.login.LoginActivity;
import com.velralio.businesstravel.hotelapi.HotelInfoRequest;
import com.velralio.businesstravel.hotelapi.HotelPriceDetailRequest;
import com.velralio.businesstravel.hotelapi.HotelReviewsRequest;
import com.velralio.businesstravel.api.member.GetManagedRequest;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-酒店详情
 * 
 */
public class HotelDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Refresh mode is switched per tab in onCheckedChanged: PULL_FROM_END only on the review tab,
     * DISABLED on the other two.
     */
    PullToRefreshListView listView;
    /**
     * Floating tab bar; the adapter gets it too, and onCheckedChanged uses its visibility to
     * decide whether a checked event should rebuild the list.
     */
    private View tabButtonView; // 左右滑动按钮
    private RadioButton radio0Button; // 左滑按钮
    private RadioButton radio1Button; // 中滑按钮
    private RadioButton radio2Button; // 右滑按钮

    /* 用于在pullToRefreshListView上面显示，跟tabButtonView相同 */
    private View dateView;
    HotelDocs hotelDocs; // 酒店关键信息
    /**
     * Holds mixed entries: rate plans, review items or placeholder strings. The adapter holds this
     * same list, so tabs swap content by clearing and refilling it, then calling
     * notifyDataSetChanged.
     */
    List<Object> listItems = new ArrayList<Object>(); // 界面元素集合
    // 优惠信息
    List<Verification> discountList = new ArrayList<Verification>();
    /**
     * An empty list is read as "reviews not loaded yet", so the review tab then requests page 1
     * instead of reusing the cache.
     */
    List<Flight> commentList = new ArrayList<Flight>();// 酒店点评

    /**
     * Passed to the adapter at construction and not changed in this class.
     */
    ArrayList<HotelInfo> hotelList = new ArrayList<HotelInfo>(); // 酒店属性
    HotelDetailAdapter adapter; // 适配器
    HotelPrice hotelPrice; // 用于报价信息
    HotelInfo hotelInfo; // 酒店信息
    /**
     * Used when a login started by checkLoginAndBook returns RESULT_OK under request code 1.
     */
    RatePlanInfo ratePlanInfo; // 预定房间
    private ShareDialog shareDialog;
    private int productType;// 产品
    private Bitmap shareIcon;
    /**
     * Last value from onScroll; the room tab reads it and leaves the floating bars alone while it
     * is below 2.
     */
    private int firstVisibleItem = 0;// 列表第一个可见项
    /**
     * 1-based review page number, reset or advanced by loadCommentPage.
     */
    private int pageIndex = 1;// 点评当前页索引

    /**
     * Messages are processed by HotelDetailMessageHandler, which is given this activity.
     */
    Handler handler = new Handler(new HotelDetailMessageHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_detail);

        // 初始化信息
        if (savedInstanceState == null) {
            // 由其他界面启动，从Intent中获取酒店信息
            hotelDocs = (HotelDocs) getIntent().getSerializableExtra("hotelDocs");
            // 0 maps to distType "All" in loadHotelPrices and 1 to "Prepay".
            productType = getIntent().getIntExtra("product", 0);
        } else {
            // 从保存的状态中恢复
            hotelDocs = (HotelDocs) savedInstanceState.getSerializable("hoteldocs");
            productType = savedInstanceState.getInt("product");
        }

        // 左右滑动按钮
        tabButtonView = (View) findViewById(R.id.tabButton);

        // Both floating bars start hidden, and onScroll reveals them only after the list scrolls
        // past its first rows.
        tabButtonView.setVisibility(View.GONE);

        // 日期栏，显示在pullToRefreshListView上面
        dateView = (View) findViewById(R.id.dateView);
        dateView.setOnClickListener(this);
        dateView.setVisibility(View.GONE);
        // dateView must be looked up first. At this point discountList is still empty, so the
        // discount layout starts hidden.
        updateDateViews();

        // 酒店信息列表
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setMode(Mode.DISABLED); // 设定刷新分模式
        listView.setOnScrollListener(this); // 设置滚动监听

        // hotelDocs must be non-null here because deduction is read. The adapter shares listItems,
        // hotelList and discountList by reference.
        adapter = new HotelDetailAdapter(context, listItems, hotelList, tabButtonView, discountList,
                hotelDocs.deduction); // 创建适配器
        listView.setAdapter(adapter); // 设置适配器
        // The listener is attached while refresh is disabled and only has an effect after the
        // review tab switches to PULL_FROM_END.
        listView.setOnRefreshListener(new HotelDetailRefreshListener(this)); // 下拉刷新监听

        // The adapter's in-list radio buttons report to the same onCheckedChanged as the floating
        // buttons below, and that method tells tabs apart only by view id.
        adapter.setRadio0CheckedListener(this); // 设置监听
        adapter.setRadio1CheckedListener(this); // 设置监听
        adapter.setRadio2CheckedListener(this); // 设置监听

        // 滑动按钮 -- 房型
        radio0Button = (RadioButton) tabButtonView.findViewById(R.id.radio0);
        radio0Button.setOnCheckedChangeListener(this);

        // 滑动按钮 -- 点评
        radio1Button = (RadioButton) tabButtonView.findViewById(R.id.radio1);
        radio1Button.setOnCheckedChangeListener(this);

        // 滑动按钮 -- 地址
        radio2Button = (RadioButton) tabButtonView.findViewById(R.id.radio2);
        radio2Button.setOnCheckedChangeListener(this);
        // 载入酒店信息
        loadHotelDetail();
        // 载入房型信息
        loadHotelPrices();
        // 载入控件
        initTitleBar();

        // 设置分享图标
        shareIcon = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_share));

        // TextUtils.isEmpty treats both null and "" as "not logged in", so the profile request is
        // skipped in either case.
        String token = DeviceInfo.getUserId(context);

        // 已登录时才请求
        if (!TextUtils.isEmpty(token)) {
            requestProfile();
        }

        initListeners();

    }

    @Override
    protected void initListeners() {
        // 分享
        ImageView shareImageView = (ImageView) findViewById(R.id.shareImageView);
        // The share icon's clicks go to HotelDetailRefreshClickListener.
        shareImageView.setOnClickListener(new HotelDetailRefreshClickListener(this));

        // 打电话
        ImageView callPhoneIV = (ImageView) findViewById(R.id.phoneImageView);
        callPhoneIV.setOnClickListener(new HotelDetailPhoneClickListener(this));
    }

    /**
     * 打电话
     */
    void showPhoneDialog(List<String> phoneList) {
        // Builds one blue, size-18 row per phone number, in list order; the same item list is
        // handed to the click listener. An empty phoneList gives a titled dialog with no rows.
        BottomListDialog dialog = BottomListDialog.create(context, R.style.DialogFromDownToUp);
        List<DialogItem> items = new ArrayList<DialogItem>();
        for (int i = 0; i < phoneList.size(); i++) {
            DialogItem dialogItem = new DialogItem();
            dialogItem.text = phoneList.get(i);
            dialogItem.textColor = getResources().getColor(R.color.btn_bg_blue);
            dialogItem.textSize = 18;
            items.add(dialogItem);
        }

        dialog.setItems(items);
        dialog.setTitle("拨打电话");
        dialog.setOnItemClickListener(new HotelPhoneItemClickListener(this,items));

        dialog.show();
    }

    /**
     * 已登录时向接口发送请求
     */
    private void requestProfile() {
        // The response is handled by HotelRoomCallback.
        HttpRequestManager.getInstance().sendRequestWithCharset(new GetManagedRequest(context),
                new HotelRoomCallback(this));
    }

    // 更新日期情况
    private void updateDateViews() {
        // Both values are compact "yyyyMMdd" strings; each is parsed to millis and re-formatted
        // with the "MM月dd日" pattern for display.
        String startDateStr = app.query.getCheckInCompact();
        String endDateStr = app.query.getCheckOutCompact();

        // 显示当前的日期
        String showDateStr1 = DateUtils.formatMillis(DateUtils.parseToMillis(startDateStr, "yyyyMMdd"), "MM月dd日");
        String showDateStr2 = DateUtils.formatMillis(DateUtils.parseToMillis(endDateStr, "yyyyMMdd"), "MM月dd日");

        TextView startDateTextView = (TextView) dateView.findViewById(R.id.inDateTextView);
        TextView endDateTextView = (TextView) dateView.findViewById(R.id.outTextView);

        startDateTextView.setText(showDateStr1);
        endDateTextView.setText(showDateStr2);

        // 顶部抵扣信息
        ViewGroup dikouDescLayout = (ViewGroup) dateView.findViewById(R.id.dikouDescLayout);
        // Runs again after the date picker returns, so the discount line reflects whatever
        // discountList holds at that time.
        if (discountList == null || discountList.size() == 0) {
            dikouDescLayout.setVisibility(View.GONE);
        } else {
            dikouDescLayout.setVisibility(View.VISIBLE);
            // 顶部抵扣文案
            TextView dikouDescTextView = (TextView) dateView.findViewById(R.id.dikouDescMoneyTextView);
            dikouDescTextView.setText(discountList.get(0).ticketCash);
        }

    }

    @Override
    protected void initTitleBar() {
        // TitleBar相关控件
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("酒店详情"); // 设置标题
        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back); // 设置返回按钮
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
        titleNavBarView.setLeftClickListener(new HotelDetailBackClickListener(this));
        // Only the back button on the left is used.
        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE); // 隐藏右侧按钮

        // Row taps on the list are handled by HotelRoomItemClickListener.
        listView.setOnItemClickListener(new HotelRoomItemClickListener(this));

    }

    /**
     * 检查登录状态，未登录则跳转至登录界面，已登录则直接预定
     * 
     * @param roomDetail 要预定的房型
     */
    void checkLoginAndBook(RatePlanInfo roomDetail) {
        // Login is started with request code 1. After RESULT_OK, onActivityResult proceeds with
        // the ratePlanInfo field, not with this roomDetail argument.
        String strToken = DeviceInfo.getUserId(context);

        // 未登录，先登录
        if (strToken.equals("")) {
            Intent intent = new Intent(context, LoginActivity.class);

            startActivityForResult(intent, 1);
        }
        // 已登录，直接预定
        else {
            goToSubmitOrder(roomDetail);
        }
    }

    /**
     * 切换到提交订单界面
     * 
     */
    private void goToSubmitOrder(RatePlanInfo roomDetail) {
        // 同时传递酒店信息、房型信息
        Intent intent = new Intent(context, SubmitOrdersActivity.class);
        // hotelPrice is whatever the last price callback stored, and it is null if no price
        // response has arrived yet.
        intent.putExtra("hotelPrice", hotelPrice); // 酒店
        intent.putExtra("ratePlanInfo", roomDetail); // 房型
        intent.putExtra("hotelDocs", hotelDocs); // 酒店初始信息
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Since ids are shared, buttonView can be the adapter's button or the floating one. While
        // the floating bar is hidden, a rebuild runs only if the floating button is not already
        // checked, so each tab's content is rebuilt once per switch.
        switch (buttonView.getId()) {
            case R.id.radio0:
                if (isChecked) {
                    // 暂停适配器
                    pauseAdapter();
                    // Playback is paused above on any check of this tab, even when the guard then
                    // skips the rebuild.
                    if (tabButtonView.getVisibility() == View.VISIBLE || !radio0Button.isChecked()) {
                        listView.setMode(Mode.DISABLED);
                        ((ListView) listView.getRefreshableView()).setDividerHeight(1);
                        listItems.clear();
                        // Flattens every room's ratePlans into one list in room order. With no
                        // prices, or none at all, a single placeholder string is shown instead.
                        if (hotelPrice != null) {
                            for (int i = 0; i < hotelPrice.roomList.size(); i++) {
                                listItems.addAll(hotelPrice.roomList.get(i).ratePlans);
                            }
                        }
                        if (listItems.size() == 0) {
                            listItems.add("暂无酒店报价信息");
                        }
                        adapter.notifyDataSetChanged();
                        // If the floating button was unchecked, this re-enters the handler.
                        // Because it is then checked, the nested call rebuilds only while the
                        // floating bar is visible, and its own setChecked changes nothing.
                        radio0Button.setChecked(true);
                        adapter.setMode(0);
                        // Near the top the bars stay as onScroll left them. Further down, the date
                        // bar is shown and the tab bar hidden, matching onScroll's mode-0 layout.
                        if (firstVisibleItem < 2)
                            return;
                        if (dateView.getVisibility() != View.VISIBLE) {
                            dateView.setVisibility(View.VISIBLE);
                        }
                        if (View.GONE != tabButtonView.getVisibility()) {
                            tabButtonView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.radio1:
                // 如果吸顶按钮没有显示，滑动切换不起作用
                if (isChecked && ((tabButtonView.getVisibility() == View.VISIBLE) || !radio1Button.isChecked())) {
                    // Unlike the other two tabs, this one does not pause adapter playback.
                    listView.setMode(Mode.PULL_FROM_END);
                    ((ListView) listView.getRefreshableView()).setDividerHeight(1);

                    listItems.clear();
                    // 如果commentList的长度为0，说明还未从网络加载
                    if (commentList.size() != 0) {
                        listItems.addAll(commentList);
                    } else {
                        // The list stays empty until the review callback fills it.
                        loadCommentPage(false);
                    }

                    adapter.notifyDataSetChanged();
                    radio1Button.setChecked(true);
                    adapter.setMode(1);
                }
                break;
            case R.id.radio2:
                if (isChecked) {
                    // 暂停适配器
                    pauseAdapter();
                    if (tabButtonView.getVisibility() == View.VISIBLE || !radio2Button.isChecked()) {
                        listView.setMode(Mode.DISABLED);
                        ((ListView) listView.getRefreshableView()).setDividerHeight(1);
                        listItems.clear();

                        // Three plain string entries that the adapter renders in mode 2.
                        listItems.add("1");
                        listItems.add("2");
                        listItems.add("3");

                        adapter.notifyDataSetChanged();
                        radio2Button.setChecked(true);
                        adapter.setMode(2);
                    }
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // 根据滚动位置显示浮动标签
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 hides both bars in every mode. In mode 0, positions 1 and 2 keep the date bar
        // hidden and 3 or more shows it. In other modes, 1 hides the tab bar and 2 or more shows
        // it; for example, on the review tab with item 2 first, tabButtonView becomes visible.
        this.firstVisibleItem = firstVisibleItem;
        if (firstVisibleItem == 0) {
            dateView.setVisibility(View.GONE);
            tabButtonView.setVisibility(View.GONE);
        } else if (adapter.getMode() == 0) {

            if (1 == firstVisibleItem) {
                dateView.setVisibility(View.GONE);
                tabButtonView.setVisibility(View.GONE);
            } else if (2 == firstVisibleItem) {

                if (adapter.getMode() == 0) {

                    if (View.GONE != dateView.getVisibility()) {
                        dateView.setVisibility(View.GONE);
                    }
                } else {

                    if (View.GONE != tabButtonView.getVisibility()) {
                        tabButtonView.setVisibility(View.GONE);
                    }
                }

            } else {
                if (adapter.getMode() == 0) {
                    if (dateView.getVisibility() != View.VISIBLE) {
                        dateView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tabButtonView.getVisibility() != View.VISIBLE) {
                        tabButtonView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {

            if (1 == firstVisibleItem) {
                if (adapter.getMode() == 0) {

                    if (View.GONE != dateView.getVisibility()) {
                        dateView.setVisibility(View.GONE);
                    }
                } else {

                    if (View.GONE != tabButtonView.getVisibility()) {
                        tabButtonView.setVisibility(View.GONE);
                    }
                }

            } else {
                if (adapter.getMode() == 0) {
                    if (dateView.getVisibility() != View.VISIBLE) {
                        dateView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tabButtonView.getVisibility() != View.VISIBLE) {
                        tabButtonView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 载入详情页数据
     */
    private void loadHotelDetail() {
        // The request uses hotelDocs.hotelId; failures go to HotelDetailErrorFinisher.
        HttpRequestManager.getInstance().sendRequestWithCharset(new HotelInfoRequest(context, hotelDocs.hotelId),
                new HotelDetailInfoCallback(this), null, new HotelDetailErrorFinisher(this));
    }

    /**
     * 点击日期栏（入离日期弹框）
     */
    final void openDateSelector() {
        // The current check-in date is passed as "select". Request code 0 brings back "date" and
        // "days" to onActivityResult.
        Intent intent = new Intent(context, HotelDestineDateActivity.class);
        intent.putExtra("select", app.query.checkInDate);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateView:
                openDateSelector();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 is the date picker, 1 is login and 2 is passed to the adapter. For 0
        // and 1, any result other than RESULT_OK is ignored.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // 获取选中的入住日期以及间隔天数
                        app.query.checkInDate = data.getStringExtra("date");
                        // Both values are stored in app.query before loadHotelPrices runs, because
                        // the price request reads the compact dates from it.
                        app.query.nights = data.getStringExtra("days");

                        // 重新载入报价并刷新日期显示
                        loadHotelPrices();
                        updateDateViews();
                        break;
                }
                break;
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        goToSubmitOrder(ratePlanInfo);
                        break;
                }
                break;
            case 2:// 交给适配器处理
                if (adapter != null) {
                    adapter.onActivityResult(requestCode, resultCode, data);
                }

                break;
        }
    }

    /**
     * 载入报价界面（入离日期可变）
     */
    private void loadHotelPrices() {
        // Any productType other than 0 or 1 sends an empty distType.
        String distType = "";
        if (productType == 0) {
            distType = "All";
        } else if (1 == productType) {
            distType = "Prepay";
        }
        // 报价查询
        HttpRequestManager.getInstance().sendRequestWithCharset(
                new HotelPriceDetailRequest(context, hotelDocs.hotelId, app.query.getCheckInCompact(),
                        app.query.getCheckOutCompact(), distType),
                new HotelDetailPriceCallback(this), null, new HotelDetailFailureCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 暂停适配器
        pauseAdapter();
    }

    /**
     * Called from onPause and before switching to the room or address tab; it does nothing while
     * adapter is null.
     */
    final void pauseAdapter() {
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    /**
     * 载入某页的点评
     * 
     * @param getNewPage
     *            true 载入下一页，false 从第一页开始载入
     */
    void loadCommentPage(boolean getNewPage) {

        // Example: a call with false gives page 1, and two later calls with true give pages 2 and
        // 3. Page size is fixed at "20", and the flag is passed on to HotelCommentCallback.
        if (!getNewPage) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // 查找点评数据
        HttpRequestManager.getInstance().sendRequestWithCharset(
                new HotelReviewsRequest(context, hotelDocs.hotelId, pageIndex + "", "20"),
                new HotelCommentCallback(this, getNewPage));

    }

    @Override
    protected void onDateChanged(String msg) {
        // 刷新列表并重新载入报价
        super.onDateChanged(msg);

        // Re-renders the current items first, then requests prices for the dates now in app.query.
        adapter.notifyDataSetChanged();

        loadHotelPrices();

    }

    final void showShareDialog() {
        // Nothing happens unless hotelInfo, shareInfo and shortShare are all present. QQ uses
        // shortShare; every other target uses shareInfo. Each image slot takes either the remote
        // UMImage or the bundled shareIcon, picked by the image.b() result.
        if ((hotelInfo != null) && (hotelInfo.shareInfo != null) && (hotelInfo.shortShare != null)) {
            UMImage image = new UMImage(context, hotelInfo.shareInfo.imageUrl);
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.e(hotelInfo.shareInfo.content);
            weixinContent.b(hotelInfo.shareInfo.title);
            if (image.b()) {
                weixinContent.a(image);
            } else {
                weixinContent.a(new UMImage(context, shareIcon));
            }
            weixinContent.c(hotelInfo.shareInfo.shareUrl);
            weixinContent.a(hotelInfo.shareInfo.shareUrl);

            // set circle share content
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.e(hotelInfo.shareInfo.content);
            circleMedia.b(hotelInfo.shareInfo.title);
            if (image.b()) {
                circleMedia.a(image);
            } else {
                circleMedia.a(new UMImage(context, shareIcon));
            }
            circleMedia.c(hotelInfo.shareInfo.shareUrl);
            circleMedia.a(hotelInfo.shareInfo.shareUrl);

            // set sina share content
            SinaShareContent sinaContent = new SinaShareContent();
            // Sina, mail and SMS get one text made of title + content + ",详情点击" + share URL.
            sinaContent.e(hotelInfo.shareInfo.title + hotelInfo.shareInfo.content + ",详情点击" + hotelInfo.shareInfo.shareUrl);

            // set mail share content
            MailShareContent mail = new MailShareContent();
            mail.e(hotelInfo.shareInfo.title + hotelInfo.shareInfo.content + ",详情点击" + hotelInfo.shareInfo.shareUrl);

            // set qq share content
            QQShareContent qqContent = new QQShareContent();
            qqContent.e(hotelInfo.shortShare.content);
            qqContent.b(hotelInfo.shortShare.title);
            qqContent.c(hotelInfo.shortShare.shareUrl);
            qqContent.a(hotelInfo.shortShare.shareUrl);
            if (image.b()) {
                qqContent.a(image);
            } else {
                qqContent.a(new UMImage(context, shareIcon));
            }

            // set sms share content
            SmsShareContent smsShareContent = new SmsShareContent();
            smsShareContent.e(hotelInfo.shareInfo.title + hotelInfo.shareInfo.content + ",详情点击"
                    + hotelInfo.shareInfo.shareUrl);

            // A new dialog is built on every call, replacing the previous shareDialog reference.
            shareDialog = new ShareDialog(context, R.style.DialogFromDownToUp);
            shareDialog.setTitleAndDesc("酒店分享", "把这家酒店的简介和地址发送给你的朋友");
            shareDialog.setShareContents(weixinContent, circleMedia, sinaContent, mail, qqContent, smsShareContent);
            shareDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys "hoteldocs" and "product" must match the restore branch in onCreate; the Intent
        // extra uses the differently cased "hotelDocs".
        outState.putSerializable("hoteldocs", hotelDocs);
        outState.putInt("product", productType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and reassigns the same two values from the same keys.
        if (savedInstanceState != null) {
            hotelDocs = (HotelDocs) savedInstanceState.getSerializable("hoteldocs");
            productType = savedInstanceState.getInt("product");
        }
    }

}
