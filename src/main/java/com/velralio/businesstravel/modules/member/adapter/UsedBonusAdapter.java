/*
 * Adapter that renders BonusItem rows for spent bonuses, reusing recycled row views. Each row
 * shows typeInfo joined with the used order id, the add time, the status text and the spent
 * amount. Unlike BonusListAdapter, it applies no status-based styling.
 */
package com.velralio.businesstravel.modules.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.BonusItem;

import java.util.List;

public class UsedBonusAdapter extends BaseAdapter {
	private Context		context;
	private List<BonusItem>	items;

	public UsedBonusAdapter(Context context, List<BonusItem> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only for a new row. Later binds reuse the view and overwrite all four text
			// views, so no stale text remains.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_member_get_use_bonus, null);
		}
		BonusItem item = items.get(position);
		TextView tvOrderNum = (TextView) convertView
				.findViewById(R.id.orderNumTextView);
		// Plain concatenation, so a null typeInfo or usedOrderId appears as the text "null".
		tvOrderNum.setText(item.typeInfo + item.usedOrderId);
		TextView tvTradeDate = (TextView) convertView
				.findViewById(R.id.dateTextView);
		tvTradeDate.setText(item.addTime);
		TextView tvFlag = (TextView) convertView
				.findViewById(R.id.flagTextView);
		tvFlag.setText(item.statusInfo);
		TextView tvOrderAmount = (TextView) convertView
				.findViewById(R.id.moneyTextView);
		// Any useScore value is printed with the 元 unit appended, so a useScore of 15 reads "15元".
		tvOrderAmount.setText(item.useScore + "元");
		return convertView;
	}

}
