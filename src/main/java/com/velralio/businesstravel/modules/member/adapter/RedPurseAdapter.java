/*
 * Adapter that renders CouponItem rows for the red purse screen. Each row shows the value as a red
 * amount, a state image chosen from the integer status, the reason as the title, the add time, and
 * the end time with a validity label. Like the bonus adapters, it reuses recycled rows and keeps
 * the caller's list by reference.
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
import com.velralio.businesstravel.model.CouponItem;

import java.util.List;

public class RedPurseAdapter extends BaseAdapter {

	private Context				context;
	private List<CouponItem>	items;

	public RedPurseAdapter(Context context, List<CouponItem> items) {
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_red_purse, null);
		}

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_red_purse, null);
		}

		CouponItem item = items.get(position);
		TextView bonusTextView = (TextView) convertView
				.findViewById(R.id.bonusTextView);
		// For example, a value of 20 reads "+20元".
		bonusTextView.setText("+" + item.value + "元");
		// The red colour is set on every bind so that each row shows the same amount colour,
		// whether its view is new or recycled.
		bonusTextView.setTextColor(context.getResources().getColor(
				R.color.money_red));
		ImageView stateImageView = (ImageView) convertView
				.findViewById(R.id.stateImageView);
		// Status -1, 0 and any positive value each pick their own image. For another negative
		// value such as -2 no branch runs, so a recycled view keeps the image and visibility of
		// the row it last showed.
		if (-1 == item.status) {// 已过期
			stateImageView.setVisibility(View.VISIBLE);
			stateImageView.setImageResource(R.drawable.ic_red_purse_yiguoqi);
		} else if (item.status == 0) {// 已使用
			stateImageView.setVisibility(View.VISIBLE);
			stateImageView.setImageResource(R.drawable.ic_red_purse_yishiyong);
		} else if (item.status > 0) {// 还未使用
			stateImageView.setVisibility(View.VISIBLE);
			stateImageView.setImageResource(R.drawable.ic_red_purse_weishiyong);
		}

		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.titleTextView);
		titleTextView.setText(item.reason);

		TextView dateTextView = (TextView) convertView
				.findViewById(R.id.dateTextView);
		dateTextView.setText(item.addTime);

		TextView validTextView = (TextView) convertView
				.findViewById(R.id.validTextView);
		// The end time is shown after a fixed validity prefix, for example "有效期 : " followed by
		// the endTime text.
		validTextView.setText("有效期 : " + item.endTime);

		return convertView;
	}

}
