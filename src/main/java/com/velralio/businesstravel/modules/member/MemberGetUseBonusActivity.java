/*
 * Paged list of used-bonus records. initViews binds an adapter to useBonusList, attaches a refresh
 * listener and loads page 1. Further pages come when the listener calls the static loadData.
 * pageNumber advances by one for each load-more request and returns to 1 otherwise, and the reply
 * goes to UseBonusListResponseHandlerImpl along with the load-more flag.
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
import com.velralio.businesstravel.modules.member.adapter.UsedBonusAdapter;
import com.velralio.businesstravel.api.member.GetUsedBonusRequest;

import java.util.ArrayList;
import java.util.List;

public class MemberGetUseBonusActivity extends BaseActivity {
	// 供监听器类调用分页加载
	static void loadData(MemberGetUseBonusActivity activity, boolean isLoadMore) {
		activity.loadData(isLoadMore);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_member_get_user_bonus);

		initViews();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// With PULL_FROM_END only a pull-up at the bottom of the list fires the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		useBonusAdapter = new UsedBonusAdapter(context, useBonusList);
		listView.setAdapter(useBonusAdapter);
		listView.setOnRefreshListener(new UseBonusListRefreshListener(this));

		initTitleBar();

		loadData(false);
	}

	PullToRefreshListView listView;
	UsedBonusAdapter useBonusAdapter;
	/**
	 * Initialised at declaration so the adapter can be constructed over it before the first reply.
	 */
	List<BonusItem> useBonusList = new ArrayList<BonusItem>();
	private int pageNumber = 1;

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("使用记录");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new UseBonusFinishClickListener(this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	/**
	 * Example: opening the screen sends page 1; each later load-more adds one, so two of them send
	 * 2 and then 3; a call with false starts again at 1. The number is sent as a string.
	 */
	private void loadData(boolean isLoadMore) {
		if (isLoadMore) {
			pageNumber += 1;
		} else {
			pageNumber = 1;
		}

		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetUsedBonusRequest(context, "" + pageNumber),
				new UseBonusListResponseHandlerImpl(this, isLoadMore));
	}
}
