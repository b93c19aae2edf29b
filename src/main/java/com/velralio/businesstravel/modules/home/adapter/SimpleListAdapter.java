/*
 * Backs a single-column list of string options. A row's layout is marked selected when its text
 * equals selectedItem. A right-hand arrow image is shown on every row or on none, depending on
 * showArrow. showArrow defaults to false and is set only by the four-argument constructor.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.businesstravel.R;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter {

	private Context context;
	
	private List<String> items;
	private String selectedItem;
	private boolean showArrow = false;

	public SimpleListAdapter(Context context, List<String> items, String selectedItem) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
	}
	
	public SimpleListAdapter(Context context, List<String> items, String selectedItem, boolean showArrow) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
		this.showArrow = showArrow;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.view_simple_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.itemTextView);
		textView.setText(items.get(position));
		
		ViewGroup simpleLayout = (ViewGroup) convertView.findViewById(R.id.simpleLayout);
		// Selection uses string equality, so every row with the same text as selectedItem is
		// selected; a null selectedItem throws.
		if (selectedItem.equals(items.get(position))) {
			simpleLayout.setSelected(true);
		} else {
			simpleLayout.setSelected(false);
		}
		
		ImageView rightImageView = (ImageView) convertView.findViewById(R.id.rightImageView);
		// Visibility is set on both branches so a recycled row always matches the current
		// showArrow setting.
		if (showArrow) {
			rightImageView.setVisibility(View.VISIBLE);
		} else {
			rightImageView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
