/*
 * Shows orders in a pull-to-refresh list backed by an OrdersListAdapter over a list that starts
 * empty and is not filled here. Pulling in either direction only posts message 0 to the handler,
 * which ends the refresh indicator, and taps on items do nothing.
 */
package com.velralio.businesstravel.modules.orders;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.modules.orders.adapter.OrdersListAdapter;
import com.velralio.businesstravel.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrdersListActivity extends BaseActivity {
	PullToRefreshListView listView;
	private OrdersListAdapter listAdapter;
	private List<OrderInfo> orderList = new ArrayList<OrderInfo>();

	/**
	 * Created on the thread that constructs the activity, so its messages run there. Returning
	 * false lets the Handler's own handleMessage also see each message.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Ends the pull-to-refresh animation, which is the only thing message 0 does.
				listView.onRefreshComplete();
				break;

			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders_list);
		initViews();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		listAdapter = new OrdersListAdapter(context,orderList);
		listView.setAdapter(listAdapter);
		
		initListeners();

	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Defers completing the refresh to a later handler message instead of calling it
				// inside the refresh callback.
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				handler.sendEmptyMessage(0);
			}
		});
	}
}
