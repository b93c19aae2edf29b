/*
 * Bottom-anchored dialog that lists string options in a ListView, with one marked as selected, and
 * reports taps to a listener the caller sets. Each constructor runs setup, which builds the list
 * and routes taps through ArrivalDateItemClickListener to itemClickListener. The title-bar cancel
 * button or a touch outside closes the dialog.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrivalDateDialog extends Dialog {

	private Context context;

	private ListView listView;
	
	/**
	 * Starts as an empty list, so constructors that take no items give the adapter nothing to
	 * show.
	 */
	private List<String> items = new ArrayList<String>();
	private String selected;
	
	private SimpleListAdapter adapter;
	
	public ArrivalDateDialog(Context context) {
		super(context);
		setup(context);
	}
	
	/**
	 * Fields are assigned before setup because setup reads them when it builds the adapter.
	 */
	public ArrivalDateDialog(Context context, int theme, List<String> items, String selected) {
		super(context, theme);
		this.selected = selected;
		this.items = items;
		setup(context);
	}

	public ArrivalDateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	protected void setup(Context context) {
		this.context = context;
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.setContentView(R.layout.dialog_arrival_hotel_date);
		listView = (ListView) this.findViewById(R.id.listView);
		
		adapter = new SimpleListAdapter(context, items, selected);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ArrivalDateItemClickListener(this));
		this.setCanceledOnTouchOutside(true);
		initTitleBar();
	}
	
	protected void initTitleBar() {
		TitleNavBarView titleBar= (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		titleBar.showMessage("保留时间");
		titleBar.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleBar.setLeftButton(0, "取消", R.color.text_blue);
		titleBar.setLeftClickListener(new ArrivalDateCancelListener(this));
		titleBar.setRightLayoutVisibility(View.INVISIBLE);
	}
	
	/**
	 * Read only when a tap arrives, so it can be set after construction; while it is null, taps do
	 * nothing.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
}
