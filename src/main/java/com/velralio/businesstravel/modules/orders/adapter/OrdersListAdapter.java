/*
 * Adapts a list of orders to rows showing the hotel name, the order status and a check-in to
 * check-out span. The constructor keeps the caller's list by reference, so changes to that list
 * appear once the adapter is told to redraw. The row position doubles as the item id.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.OrderInfo;

import java.util.List;

/**
 * 订单列表的行：酒店名、订单状态、入住和离店日期
 */
public class OrdersListAdapter extends BaseAdapter {

	private Context context;
	private List<OrderInfo> orders;

	public OrdersListAdapter(Context context, List<OrderInfo> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled row is offered; a recycled row has all three
		// texts overwritten below, so nothing from an earlier order stays on it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_orders_list, parent, false);
		}
		OrderInfo order = orders.get(position);
		((TextView) convertView.findViewById(R.id.hotelNameTextView)).setText(order.hotelName);
		((TextView) convertView.findViewById(R.id.ordersStatusTextView)).setText(order.orderStatus);
		((TextView) convertView.findViewById(R.id.timeTextView)).setText(order.checkInTime + " - " + order.checkOutTime);
		return convertView;
	}
}
