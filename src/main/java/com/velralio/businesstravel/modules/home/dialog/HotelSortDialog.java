/*
 * Bottom-anchored list for choosing a hotel sort option, with the current choice marked. setup
 * uses sortIndex to pick the option array and the selected label, then builds a SimpleListAdapter.
 * It wires HotelSortItemClickListener, which forwards taps to itemClickListener. The title-bar
 * cancel button or a touch outside closes the dialog.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

import java.util.Arrays;

public class HotelSortDialog extends Dialog {

	private Context context;
	private ELongBusinessTravelApplication app;

	private ListView listView;
	private String[] sortOptions;
	/**
	 * Index of the current option; setup reads -1 as 0.
	 */
	private int sortIndex;
	
	SimpleListAdapter adapter;
	
	public HotelSortDialog(Context context) {
		super(context);
		setup(context);
	}
	
	/**
	 * Fields are set before setup because setup reads both of them.
	 */
	public HotelSortDialog(Context context, int theme, String[] options, int sortId) {
		super(context, theme);
		this.sortOptions = options;
		this.sortIndex = sortId;
		setup(context);
	}

	public HotelSortDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	private void setup(Context context) {
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.context = context;
		app = (ELongBusinessTravelApplication) this.context.getApplicationContext();
		this.setContentView(R.layout.dialog_hotel_sort);
		String[] sort = sortOptions;
		sortIndex = -1 == sortIndex ? 0 : sortIndex;
		// index 4 switches to the application's own option list
		if (4 == sortIndex) {
			// The whole list is replaced, so value is then read from this array at index 4, and
			// the array needs at least five entries.
			sort = app.sortOptionsWithDistance;
		}
		// The label at sortIndex, for example index 0 after a -1, goes to the adapter as the entry
		// to mark.
		String value = sort[sortIndex];
		listView = (ListView) this.findViewById(R.id.listView);
		adapter = new SimpleListAdapter(this.context, Arrays.asList(sort), value);
		listView.setAdapter(adapter);
		initTitleBar();

		bindListeners();
		
		this.setCanceledOnTouchOutside(true);
	}
	
	protected void bindListeners() {
		listView.setOnItemClickListener(new HotelSortItemClickListener(this));
	}
	
	protected void initTitleBar() {
		TitleNavBarView titleBar= (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		titleBar.showMessage("选择排序");
		titleBar.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleBar.setLeftButton(0, "取消", R.color.text_blue);
		titleBar.setLeftClickListener(new HotelSortCancelListener(this));
		titleBar.setRightLayoutVisibility(View.INVISIBLE);
	}
	
	/**
	 * Read only when a tap arrives; while it is null, taps are ignored.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
