/*
 * Supplies the share dialog's grid with one cell per name, pairing each name with the icon at the
 * same index of a parallel array.
 */
package com.velralio.businesstravel.base.umeng.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.businesstravel.R;

/**
 * Describe 分享对话框的平台列表：图标和名称
 */
class ShareTargetAdapter extends BaseAdapter {

	private Context context;
	private int[] icons;
	private String[] names;

	ShareTargetAdapter(Context context, int[] icons, String[] names) {
		this.context = context;
		this.icons = icons;
		this.names = names;
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so icons must be at least as long, or getView fails at
		// the missing index.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the name string; the item id is simply the position.
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share, null);
		}
		// Image and text are set on every call, because a recycled cell still shows the previous
		// target.
		ImageView shareImageView = (ImageView) convertView.findViewById(R.id.shareImageView);
		shareImageView.setImageResource(icons[position]);
		TextView shareNameTextView = (TextView) convertView.findViewById(R.id.shareNameTextView);
		shareNameTextView.setText(names[position]);
		return convertView;
	}
}
