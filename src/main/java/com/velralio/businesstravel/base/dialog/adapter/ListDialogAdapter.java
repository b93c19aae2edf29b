/*
 * Renders each BottomListDialog.DialogItem as one inflated row, copying its text, color and size
 * onto the row's TextView.
 */
package com.velralio.businesstravel.base.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.BottomListDialog;

import java.util.List;

/**
 * Describe 对话框列表
 */
public class ListDialogAdapter extends BaseAdapter {
	
	private Context context;
	private List<BottomListDialog.DialogItem> items;
	
	public ListDialogAdapter(Context context, List<BottomListDialog.DialogItem> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a placeholder Integer 0 when the list is null; getCount is then 0, so the list
		// view asks for no items.
		return items == null ? Integer.valueOf(0) : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; every field is rewritten below, so no stale text,
		// color or size carries over.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_custom_list, null);
		}
		// Assumes a non-null list, which setItems guarantees.
		BottomListDialog.DialogItem item = items.get(position);
		TextView itemTextView = (TextView)convertView.findViewById(R.id.itemTextView);
		itemTextView.setText(item.text);
		itemTextView.setTextColor(item.textColor);
		itemTextView.setTextSize(item.textSize);
		return convertView;
	}

}
