/*
 * Backs a grid of string options. Each cell gets a fixed height of 40dp converted to pixels. A
 * cell is selected when its text equals selectedItem, and its text is gray when it appears in
 * grayedItems and black otherwise. The two constructors differ only in the grayed list. The
 * three-argument form keeps the empty default, so no cell is grayed. Screen size and item height
 * are computed once in the constructor, not per row.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.support.jhf.helper.DensityUtil;
import com.android.support.jhf.helper.ScreenUtil;
import com.velralio.businesstravel.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleGridAdapter extends BaseAdapter {

	private Context context;
	
	private List<String> items;
	private String selectedItem;
	/**
	 * Empty by default, so no item is grayed. The four-argument constructor replaces it, and a
	 * null list there would throw on size() in getView.
	 */
	private List<String> grayedItems = new ArrayList<String>();
	
	private int screenWidth;
	private int screenHeight;
	private int leftWidth;
	private int itemHeight;

	public SimpleGridAdapter(Context context, List<String> items, String selectedItem) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
		
		screenWidth = ScreenUtil.getScreenSize(this.context)[0];
		screenHeight = ScreenUtil.getScreenSize(this.context)[1];
		
		leftWidth = screenWidth / 2;
		// Converted to pixels once and reused as the height of every cell's text view.
		itemHeight = DensityUtil.dipToPx(this.context, 40);
	} 
	
	public SimpleGridAdapter(Context context, List<String> items, String selectedItem, List<String> mGrayedItems) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
		this.grayedItems = mGrayedItems;
		
		screenWidth = ScreenUtil.getScreenSize(this.context)[0];
		screenHeight = ScreenUtil.getScreenSize(this.context)[1];
		
		leftWidth = screenWidth / 2;
		itemHeight = DensityUtil.dipToPx(this.context, 40);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.view_simple_grid_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.itemTextView);
		textView.setText(items.get(position));
		// A new RelativeLayout params object is set on each bind: full width and the fixed
		// itemHeight.
		textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
		// Matching is by string equality, so duplicate entries equal to selectedItem are all
		// selected; a null selectedItem throws here.
		if (selectedItem.equals(items.get(position))) {
			textView.setSelected(true);
		} else {
			textView.setSelected(false);
		}
		
		// 灰色字体
		textView.setTextColor(context.getResources().getColor(android.R.color.black));
		for(int i = 0; i < grayedItems.size(); i++){
			if(grayedItems.get(i).equals(items.get(position))){
				textView.setTextColor(context.getResources().getColor(R.color.list_gray_text_color));
				break;
			}
		}
		return convertView;
	}
}
