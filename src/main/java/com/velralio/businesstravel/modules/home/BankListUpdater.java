/*
 * Copies the banks delivered to a BankListCallback into its BankListActivity and rebuilds that
 * screen's list, where each bank's toString text becomes one row of a new SimpleListAdapter set on
 * the list view.
 */
package com.velralio.businesstravel.modules.home;

import java.util.ArrayList;
import java.util.List;

import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

class BankListUpdater implements Runnable {

	final BankListCallback holder;

	BankListUpdater(BankListCallback h) {
		holder = h;
	}

	@Override
	public void run() {
		((BankListActivity) holder.activity).banks = holder.items;
		List<String> items = new ArrayList<>();
		for (int i = 0; i < ((BankListActivity) holder.activity).banks.size(); i++) {
			items.add(((BankListActivity) holder.activity).banks.get(i).toString());
		}
		holder.activity.adapter = new SimpleListAdapter(holder.activity.context, items, "");
		holder.activity.listView.setAdapter(holder.activity.adapter);
	}
}
