/*
 * Response handler for the cancel-order request sent by OrdersPagerAdapter.cancelOrder. It carries
 * the order and its page view so that, on completion, it can show a toast and hand both to
 * CancelOrderRunnable.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.view.OrdersView;
import com.velralio.businesstravel.order.request.EmptyResponseHandler;

class CancelOrderCallback extends EmptyResponseHandler {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;
	final OrdersView view;

	CancelOrderCallback(OrdersPagerAdapter adapter, OrderInfo order, OrdersView view) {
		this.adapter = adapter;
		this.order = order;
		this.view = view;
	}

	@Override
	public void onComplete(RequestTask requestTask) {
		ToastUtil.showToast(adapter.context, "订单取消成功");
		// The model and view changes run in a separate Runnable posted through ThreadUtil rather
		// than inside this callback.
		ThreadUtil.post(new CancelOrderRunnable(this));
	}

}
