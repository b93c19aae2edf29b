/*
 * Paged list of red-packet coupons. initViews binds an adapter to redPurseList, attaches a refresh
 * listener and requests page 1. The listener fetches later pages through the static loadData.
 * pageNumber is raised by one for each load-more request and set back to 1 for any other load, and
 * the reply goes to RedPurseListResponseHandlerImpl with that flag.
 */
package com.velralio.businesstravel.modules.member;

import android.os.Bundle;
import android.view.ViewGroup;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.CouponItem;
import com.velralio.businesstravel.modules.member.adapter.RedPurseAdapter;
import com.velralio.businesstravel.api.member.GetUsedCouponsRequest;

import java.util.ArrayList;
import java.util.List;

public class RedPurseActivity extends BaseActivity {
	// 供监听器类调用分页加载
	static void loadData(RedPurseActivity activity, boolean isLoadMore) {
		activity.loadData(isLoadMore);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_red_purse);

		initViews();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// PULL_FROM_END means only the pull-up gesture at the list's end triggers the refresh
		// listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		redPurseAdapter = new RedPurseAdapter(context, redPurseList);
		listView.setAdapter(redPurseAdapter);
		listView.setOnRefreshListener(new RedPurseListRefreshListener(this));

		initTitleBar();

		loadData(false);
	}

	PullToRefreshListView listView;
	RedPurseAdapter redPurseAdapter;
	/**
	 * Created with the field so the adapter can wrap it before any coupons are loaded.
	 */
	List<CouponItem> redPurseList = new ArrayList<CouponItem>();
	private int pageNumber = 1;

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("我的红包");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new RedPurseFinishClickListener(this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	/**
	 * Example: opening the screen requests page 1, each load-more raises the number by one to 2, 3
	 * and so on, and a call with false resets it to 1. The number is sent as a decimal string.
	 */
	private void loadData(boolean isLoadMore) {
		if (isLoadMore) {
			pageNumber += 1;
		} else {
			pageNumber = 1;
		}

		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetUsedCouponsRequest(context, "" + pageNumber),
				new RedPurseListResponseHandlerImpl(this, isLoadMore));
	}
}
