/*
 * Paged notice list with a back path that depends on login state. initViews styles the list, binds
 * messageList through an adapter, attaches the refresh listener via initListeners and loads page
 * 1. Further pages come from the listener calling the static loadData, which advances pageNumber
 * and passes the load-more flag to MessageListResponseHandlerImpl. The hardware back key is routed
 * to goBack, which either just finishes or first restarts at InitActivity when app.loggedIn is
 * false.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Account;
import com.velralio.businesstravel.modules.init.InitActivity;
import com.velralio.businesstravel.modules.member.adapter.MessageCenterAdapter;
import com.velralio.businesstravel.api.member.GetNoticeRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
	// 供监听器类调用分页加载
	static void loadData(MessageCenterActivity activity, boolean isLoadMore) {
		activity.loadData(isLoadMore);
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.activity_message_center);

		initViews();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// PULL_FROM_END lets only a pull-up at the end of the list reach the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 去掉的PullToRefreshListView自带ListView的分割线
		((ListView) listView.getRefreshableView())
				.setDividerHeight(0);
		((ListView) listView.getRefreshableView())
				.setSelector(android.R.color.transparent);
		((ListView) listView.getRefreshableView()).setDivider(getResources().getDrawable(
				android.R.color.transparent));

		messageAdapter = new MessageCenterAdapter(context, messageList);
		listView.setAdapter(messageAdapter);

		// The refresh listener is attached in initListeners, so it has to run after listView has
		// been assigned above.
		initListeners();

		initTitleBar();

		loadData(false);
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new MessageListRefreshListener(this));
	}

	PullToRefreshListView listView;
	MessageCenterAdapter messageAdapter;
	List<Account> messageList = new ArrayList<Account>();
	/**
	 * The page most recently requested; loadData sets it before each send.
	 */
	private int pageNumber = 1;

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("消息中心");
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new MessageCenterRetryClickListener(this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	/**
	 * Example: opening the screen sends page 1, and each load-more adds one, so two load-mores
	 * send 2 and then 3; a call with false goes back to 1.
	 */
	private void loadData(boolean isLoadMore) {
		if (isLoadMore) {
			pageNumber += 1;
		} else {
			pageNumber = 1;
		}

		HttpRequestManager.getInstance().sendRequestWithCharset(
				new GetNoticeRequest(context, "" + pageNumber),
				new MessageListResponseHandlerImpl(this, isLoadMore));
	}

	/**
	 * When logged in it simply closes. Otherwise it starts InitActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an InitActivity already in the
	 * task, and then finishes this screen too.
	 */
	final void goBack() {
		if (app.loggedIn) {
			finish();
		} else {
			Intent intent;
			intent = new Intent(context, InitActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the back key as handled here, so the base class's back handling is
		// not used; all other keys keep the base behaviour.
		boolean bHandle = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();

			bHandle = true;
		} else {
			bHandle = super.onKeyDown(keyCode, event);
		}

		return bHandle;
	}
}
