/*
 * Paged list of bonus income records. initViews binds an adapter to bonusList, attaches a refresh
 * listener and loads page 1. Later pages are fetched when the listener calls the static loadData.
 * pageNumber goes up by one for each load-more request and resets to 1 for any other load, and
 * each reply goes to BonusListResponseHandlerImpl together with that flag.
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
import com.velralio.businesstravel.model.BonusItem;
import com.velralio.businesstravel.modules.member.adapter.BonusListAdapter;
import com.velralio.businesstravel.api.member.GetBonusRequest;

import java.util.ArrayList;
import java.util.List;

public class MemberGetBonusActivity extends BaseActivity {
	// 供监听器类调用分页加载
	static void loadData(MemberGetBonusActivity activity, boolean isLoadMore) {
		activity.loadData(isLoadMore);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_member_get_bonus);

		initViews();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// PULL_FROM_END enables only the pull-up gesture at the bottom of the list, so only that
		// gesture reaches the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		bonusAdapter = new BonusListAdapter(context, bonusList);
		listView.setAdapter(bonusAdapter);
		listView.setOnRefreshListener(new BonusListRefreshListener(this));

		initTitleBar();

		loadData(false);
	}

	PullToRefreshListView listView;
	BonusListAdapter bonusAdapter;
	/**
	 * Created with the field so the adapter can be built over it before any data arrives.
	 */
	List<BonusItem> bonusList = new ArrayList<BonusItem>();
	private int pageNumber = 1;

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("收入明细");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new BonusFinishClickListener(this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	/**
	 * Example: the first call from initViews sends page 1, two later load-more calls send 2 and
	 * then 3, and a call with false sends 1 again. The page is sent as a decimal string.
	 */
	private void loadData(boolean isLoadMore) {
		if (isLoadMore) {
			pageNumber += 1;
		} else {
			pageNumber = 1;
		}

		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetBonusRequest(context, "" + pageNumber),
				new BonusListResponseHandlerImpl(this, isLoadMore));
	}
}
