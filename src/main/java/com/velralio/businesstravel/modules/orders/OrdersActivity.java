/*
 * Pages through the member's orders one per screen and loads them from the server a page at a
 * time. loadPage requests page 1 on start, and again when the last loaded order is selected it
 * requests the next page, posting the reply back to update the shared orders list, the total and
 * the title counter. The adapter receives the same orders list and AudioRecorder, so list changes
 * and playback stops are seen on both sides. Back and the title button return to HomeActivity, and
 * a voice comment returned through onActivityResult is written onto the order on the current page.
 */
package com.velralio.businesstravel.modules.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.jhf.http.ResponseHandlerAdapter;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.helper.IntentUtil;
import com.android.support.jhf.viewpagercanscroll.CanScrollViewPager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.recorder.AudioRecorder;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.orders.adapter.OrdersPagerAdapter;
import com.velralio.businesstravel.order.request.MemberOrderListHandler;
import com.velralio.businesstravel.order.request.MemberOrderRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrdersActivity extends BaseActivity {

	/**
	 * Pages one OrderInfo per screen; the adapter shares the orders list and the recorder created
	 * in initViews.
	 */
	OrdersPagerAdapter ordersAdapter;
	/**
	 * Title bar whose message shows the current position as "订单（position/total）".
	 */
	TitleNavBarView titleNavBar;
	CanScrollViewPager viewPager;
	/**
	 * Shared with the adapter; the page listener stops its playback when the user starts dragging
	 * to another page.
	 */
	AudioRecorder recorder;
	/**
	 * Last page loaded; set to 1 by a fresh load and advanced by one when a load-more response
	 * arrives.
	 */
	private int pageNo = 1;

	/**
	 * Total number of orders reported by the server, shown as the denominator in the title; it can
	 * exceed orders.size(), which counts only the pages loaded so far.
	 */
	int orderCount = 0;
	/**
	 * Never reassigned, because the adapter holds this same instance; loads modify it in place and
	 * then call notifyDataSetChanged.
	 */
	List<OrderInfo> orders = new ArrayList<OrderInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
		initViews();
	}

	@Override
	protected void initViews() {
		initTitleBar();
		recorder = new AudioRecorder();
		viewPager = (CanScrollViewPager) findViewById(R.id.viewPager);
		ordersAdapter = new OrdersPagerAdapter(context, orders, viewPager, recorder);
		viewPager.setAdapter(ordersAdapter);
		initListeners();
		// Fresh load of page 1 once the adapter and listeners are in place.
		loadPage(false);
	}

	@Override
	protected void initListeners() {
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				// index is zero-based, so with 25 orders in total, selecting index 4 shows
				// "订单（5/25）".
				titleNavBar.showMessage("订单（" + (index + 1) + "/" + orderCount + "）");
				// Selecting the last loaded order triggers the next page. For example, with 10
				// orders loaded, index 9 gives 10 == size, so loadPage(true) runs.
				if ((index + 1) == orders.size()) {
					loadPage(true);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// 当滑动页面时停止掉音频播放
				if (arg0 == 1 && 2 == recorder.getState()) {
					recorder.stopPlay();
					ordersAdapter.stopAnimation();
					viewPager.setCanScroll(true);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(ordersAdapter!=null){
			// Stops any recording or playback the adapter started when the screen leaves the
			// foreground; the null check covers a pause before initViews has built the adapter.
			ordersAdapter.stopRecorder();
		}
	}

	@Override
	protected void initTitleBar() {
		titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBar.showMessage("订单（0/0）");
		titleNavBar.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBar.setLeftButton(0, "返回", R.color.text_blue);

		titleNavBar.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button in the title goes home the same way as the hardware back key.
				goHome();
			}
		});

		titleNavBar.setRightImage(R.drawable.ic_phone, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialog showing the number string, where the left button passes that same string
				// to IntentUtil with ACTION_VIEW and the right button only closes the dialog.
				final AlertDialogBuilder mAlertDialogBuilder = new AlertDialogBuilder(context, R.style.CustomAlertDialog);
				mAlertDialogBuilder.setMessage("400-000-0000");
				mAlertDialogBuilder.setLeftButton("拨打",new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						IntentUtil.startIntent(context, "400-000-0000", Intent.ACTION_VIEW);
					}
				});
				mAlertDialogBuilder.setRightButton("取消", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				mAlertDialogBuilder.show();
			}
		});
	}

	private void loadPage(final boolean loadMore) {
		// The requested page is computed into a local copy, so pageNo itself only changes when a
		// reply is accepted.
		int nextPage = pageNo;
		if (loadMore) {
			// pageNo only advances once the response arrives, so a failed page is asked for
			// again on the next attempt.
			nextPage++;
		}else {
			// A fresh load always starts again from page 1, whatever was loaded before.
			nextPage = 1;
		}
		// Copied into a final local so the callback can tell which page this reply belongs to.
		final int requestPage = nextPage;
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new MemberOrderRequest(context,"" + requestPage), new MemberOrderListHandler() {
					@Override
					public void onComplete(RequestTask task) {
						ThreadUtil.post(new Runnable() {
							@Override
							public void run() {
								// A load-more reply is kept only if it is the page right after the
								// last accepted one. For example, with pageNo 3, two quick
								// requests both ask for 4; the first reply sets pageNo to 4, so
								// the second sees 4 != 5 and is dropped instead of appending the
								// same orders twice.
								if (loadMore && requestPage != pageNo + 1) {
									return;
								}
								pageNo = requestPage;
								// totalCount and orderList are fields of the handler that are read
								// here after the request completes.
								orderCount = totalCount;
								if (loadMore) {
									orders.addAll(orderList);
									// Appending keeps the current position, so the title is
									// rebuilt from the current item with the updated total.
									titleNavBar.showMessage("订单（" + (viewPager.getCurrentItem() + 1) + "/" + orderCount + "）");
									ordersAdapter.notifyDataSetChanged();
								} else {
									// A fresh load replaces the whole list and resets the title to
									// the first order.
									orders.clear();
									orders.addAll(orderList);
									titleNavBar.showMessage("订单（1/" + orderCount + "）");
									ordersAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				}, null, new ResponseHandlerAdapter() {
				});
	}

	final void goHome() {
		Intent mIntent = new Intent(context, HomeActivity.class);
		// CLEAR_TOP clears the activities above HomeActivity if it is already in the task, and
		// finish removes this screen.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean baseKeyDown = true;
		switch (keyCode) {
		// Back is consumed (true is returned) and routed to HomeActivity instead of the default
		// finish.
		case KeyEvent.KEYCODE_BACK:
			goHome();
			break;
		default:
			baseKeyDown = super.onKeyDown(keyCode, event);
			break;
		}
		return baseKeyDown;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 0 carries the extras that SendRecordCommentActivity sets on a successful
		// upload, "voiceUrl" and "voiceLenght".
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				if(data!=null){
					String voiceUrl = data.getStringExtra("voiceUrl");
					String voiceLenght = data.getStringExtra("voiceLenght");
					if(!TextUtils.isEmpty(voiceUrl)){
						// The result is applied to the order on the current page, so it assumes
						// the pager has not moved since the recording screen was opened.
						OrderInfo order = orders.get(viewPager.getCurrentItem());
						order.recordLength = voiceLenght;
						order.recordUrl = voiceUrl;
						order.recordStatus = "1";
						ordersAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
