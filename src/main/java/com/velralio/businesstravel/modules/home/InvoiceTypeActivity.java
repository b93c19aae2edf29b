/*
 * Shows the app's expense types in a simple list. Item clicks go to an
 * InvoiceTypeItemClickListener built with this activity.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Bundle;
import android.widget.ListView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

/**
 * 发票类型
 */
public class InvoiceTypeActivity extends BaseActivity {
	private ListView listView;
	private SimpleListAdapter invoiceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_type);
		listView = (ListView) findViewById(R.id.listView);
		// The adapter is given app.expenseTypes directly, with the same empty third argument that
		// the other simple lists pass.
		invoiceAdapter = new SimpleListAdapter(context, app.expenseTypes, "");
		listView.setAdapter(invoiceAdapter);
		listView.setOnItemClickListener(new InvoiceTypeItemClickListener(this));
	}
}
