/*
 * Bottom-anchored grid for choosing a hotel brand from a list of Coupon entries, showing each
 * entry's id with one marked as selected. setup maps the entries to ids and marks the id whose
 * title equals selectedBrand. It wires HotelBrandItemClickListener, which tags the tapped view
 * with the id and forwards the tap to itemClickListener. The title-bar cancel button or a touch
 * outside closes the dialog.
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
import com.velralio.businesstravel.model.Coupon;
import com.velralio.businesstravel.modules.home.adapter.SimpleGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelBrandDialog extends Dialog {

	private Context context;
	private ELongBusinessTravelApplication app;

	private GridView gridView;
	private List<Coupon> brands;
	/**
	 * Holds a title, not an id; setup turns it into the matching entry's id.
	 */
	private String selectedBrand;
	
	SimpleGridAdapter adapter;
	
	public HotelBrandDialog(Context context) {
		super(context);
		setup(context);
	}
	
	/**
	 * Fields are set before setup because setup reads brands and selectedBrand.
	 */
	public HotelBrandDialog(Context context, int theme, List<Coupon> hotelBrands, String selected) {
		super(context, theme);
		this.brands = hotelBrands;
		this.selectedBrand = selected;
		setup(context);
	}

	public HotelBrandDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	private void setup(Context context) {
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.context = context;
		app = (ELongBusinessTravelApplication) this.context.getApplicationContext();
		this.setContentView(R.layout.dialog_hotel_brand);
		List<String> noList = new ArrayList<String>();
		// Stays the selection when no title matches.
		String selectedValue = "不限";
		for (int i = 0; i < brands.size(); i++) {
			noList.add(brands.get(i).id);
			// Every entry is checked, so if several titles match, the last matching entry's id
			// wins.
			selectedValue = brands.get(i).title.equals(selectedBrand) ? brands.get(i).id : selectedValue;
		}
		gridView = (GridView) this.findViewById(R.id.gridView);
		adapter = new SimpleGridAdapter(this.context, noList, selectedValue);
		gridView.setAdapter(adapter);
		initTitleBar();

		bindListeners();
		
		this.setCanceledOnTouchOutside(true);
	}
	
	protected void bindListeners() {
		gridView.setOnItemClickListener(new HotelBrandItemClickListener(this));
	}
	
	/**
	 * Read at tap time, so it can be set after construction.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	protected void initTitleBar() {
		TitleNavBarView titleBar= (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		titleBar.showMessage("选择品牌");
		titleBar.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleBar.setLeftButton(0, "取消", R.color.text_blue);
		titleBar.setLeftClickListener(new HotelBrandCancelListener(this));
		titleBar.setRightLayoutVisibility(View.INVISIBLE);
	}
}
