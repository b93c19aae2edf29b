/*
 * Handles a tap in the invoice-type list by returning the application's expenseTypes entry at the
 * tapped index as "InvoiceType", with RESULT_OK, and closing the screen.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 发票类型列表项目单击监听：把选中的类型以 "InvoiceType" 返回给支付页面
 */
class InvoiceTypeItemClickListener implements AdapterView.OnItemClickListener {

	final InvoiceTypeActivity activity;

	InvoiceTypeItemClickListener(InvoiceTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes expenseTypes directly, so the list must show its entries in that
		// same order for the returned entry to be the one tapped.
		intent.putExtra("InvoiceType", activity.app.expenseTypes.get(position));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
