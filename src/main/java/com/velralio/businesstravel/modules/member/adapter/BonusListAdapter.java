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

/**
 * Lists earned bonuses; the list is held by reference, so callers must call notifyDataSetChanged
 * after changing it.
 */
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever it showed before, so every field below is set on each
		// call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_member_get_bonus, null);
		}
		BonusItem item = items.get(position);
		TextView bonusTextView = (TextView) convertView
				.findViewById(R.id.bonusTextView);
		// The red colour is reset first because a recycled row may still be grey from an earlier
		// item.
		bonusTextView.setText("+" + item.amount + "元");
		bonusTextView.setTextColor(context.getResources().getColor(
				R.color.money_red));
		ImageView weijihuoImageView = (ImageView) convertView
				.findViewById(R.id.weijihuoImageView);
		// State "-1" shows the marker and greys the amount; "0" greys it without the marker; other
		// values stay red.
		if ("-1".equals(item.state)) {
			weijihuoImageView.setVisibility(View.VISIBLE);
			bonusTextView.setTextColor(context.getResources().getColor(
					R.color.list_gray_text_color));
		} else {
			weijihuoImageView.setVisibility(View.GONE);
			if ("0".equals(item.state)) {
				bonusTextView.setTextColor(context.getResources().getColor(
						R.color.list_gray_text_color));
			}
		}
		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.titleTextView);
		// Only an exactly empty title falls back to orderTitle; a null title is passed through as
		// it is.
		if ("".equals(item.title)) {
			titleTextView.setText(item.orderTitle);
		} else {
			titleTextView.setText(item.title);
		}
		TextView dateTextView = (TextView) convertView
				.findViewById(R.id.dateTextView);
		dateTextView.setText(item.date);
		TextView validTextView = (TextView) convertView
				.findViewById(R.id.validTextView);
		validTextView.setText(item.validity);
		return convertView;
	}

}
