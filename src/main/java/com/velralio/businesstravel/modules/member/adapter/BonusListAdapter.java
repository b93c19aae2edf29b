/*
 * Adapter that renders BonusItem rows for earned bonuses, reusing recycled row views and filling
 * in the amount, title, add time and end time. The amount is red by default and turns grey for
 * status "-1", which also shows the weijihuo image, and for "0". The list is held by reference, so
 * callers must call notifyDataSetChanged after changing it.
 */
package com.velralio.businesstravel.modules.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.BonusItem;

import java.util.List;

public class BonusListAdapter extends BaseAdapter {
	private Context		context;
	private List<BonusItem>	items;

	public BonusListAdapter(Context context, List<BonusItem> items) {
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_member_get_bonus, null);
		}
		BonusItem item = items.get(position);
		TextView bonusTextView = (TextView) convertView
				.findViewById(R.id.bonusTextView);
		bonusTextView.setText("+" + item.addScore + "元");
		// The colour is reset to red on every bind, because a recycled view may still carry the
		// grey from an earlier row.
		bonusTextView.setTextColor(context.getResources().getColor(
				R.color.money_red));
		ImageView weijihuoImageView = (ImageView) convertView
				.findViewById(R.id.weijihuoImageView);
		// Status is compared as a string. For example, "-1" shows the image and greys the amount,
		// "0" greys it with the image hidden, and "1" leaves it red with the image hidden.
		if ("-1".equals(item.status)) {
			weijihuoImageView.setVisibility(View.VISIBLE);
			bonusTextView.setTextColor(context.getResources().getColor(
					R.color.list_gray_text_color));
		} else {
			weijihuoImageView.setVisibility(View.GONE);
			if ("0".equals(item.status)) {
				bonusTextView.setTextColor(context.getResources().getColor(
						R.color.list_gray_text_color));
			}
		}
		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.titleTextView);
		// Only an exactly empty reason falls back to typeInfo; a null reason is passed through as
		// it is.
		if ("".equals(item.reason)) {
			titleTextView.setText(item.typeInfo);
		} else {
			titleTextView.setText(item.reason);
		}
		TextView dateTextView = (TextView) convertView
				.findViewById(R.id.dateTextView);
		dateTextView.setText(item.addTime);
		TextView validTextView = (TextView) convertView
				.findViewById(R.id.validTextView);
		validTextView.setText(item.endTime);
		return convertView;
	}

}
