/*
 * Bottom-anchored grid for choosing a price or star level from the application's hotelLevels
 * array, with the current level marked. setup builds a SimpleGridAdapter from that array and wires
 * PriceLevelItemClickListener. That listener tags the tapped view with its label and forwards the
 * tap to itemClickListener. The title-bar cancel button or a touch outside closes the dialog.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.modules.home.adapter.SimpleGridAdapter;

import java.util.Arrays;

public class PriceLevelDialog extends Dialog {

	private Context context;
	private ELongBusinessTravelApplication app;

	private GridView gridView;
	/**
	 * Index into app.hotelLevels; constructors that take no level leave it at 0, the first entry.
	 */
	private int priceLevel;
	
	SimpleGridAdapter adapter;
	
	public PriceLevelDialog(Context context) {
		super(context);
		setup(context);
	}
	
	/**
	 * The level is stored before setup because setup reads it.
	 */
	public PriceLevelDialog(Context context, int theme, int level) {
		super(context, theme);
		this.priceLevel = level;
		setup(context);
	}

	public PriceLevelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	private void setup(Context context) {
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.context = context;
		app = (ELongBusinessTravelApplication) this.context.getApplicationContext();
		this.setContentView(R.layout.dialog_price_level);
		gridView = (GridView) this.findViewById(R.id.gridView);
		// The same array supplies both the grid items and the marked label, e.g. priceLevel 2
		// marks the third entry, so priceLevel has to be a valid index into hotelLevels.
		adapter = new SimpleGridAdapter(this.context, Arrays.asList(app.hotelLevels), app.hotelLevels[priceLevel]);
		gridView.setAdapter(adapter);
		initTitleBar();

		bindListeners();
		
		this.setCanceledOnTouchOutside(true);
	}
	
	protected void bindListeners() {
		gridView.setOnItemClickListener(new PriceLevelItemClickListener(this));
	}
	
	/**
	 * Read at tap time; while it is null, taps are ignored.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	protected void initTitleBar() {
		TitleNavBarView titleBar= (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		titleBar.showMessage("选择价格/星级");
		titleBar.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleBar.setLeftButton(0, "取消", R.color.text_blue);
		titleBar.setLeftClickListener(new PriceLevelCancelListener(this));
		titleBar.setRightLayoutVisibility(View.INVISIBLE);
	}
}
