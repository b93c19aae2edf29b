/*
 * Bottom-anchored picker for a card expiry month: a year with left and right arrows above a grid
 * of the twelve month labels. setup fills years, picks the index that matches initialYear, and
 * loads the grid. The arrow listeners change yearIndex and call loadMonths. CardMonthClickListener
 * reads years, yearIndex and adapter to build and check the chosen month before passing it to
 * itemClickListener.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.modules.home.adapter.SimpleGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditCardValidityDialog extends Dialog {

	private Context context;

	private ImageView leftArrow;
	private ImageView rightArrow;
	TextView yearText;
	private GridView gridView;
	
	/**
	 * Shared with the arrow and month listeners, which index into it with yearIndex.
	 */
	List<Integer> years = new ArrayList<Integer>();
	/**
	 * Can sit at -1 or years.size() after the arrows are used; loadMonths is only called while it
	 * is in range.
	 */
	int yearIndex;
	private int currentYear;
	/**
	 * Compared with each year that has the 年 suffix appended, so it matches only if it carries
	 * that suffix.
	 */
	private String initialYear;
	private String initialMonth;
	
	SimpleGridAdapter adapter;
	
	public CreditCardValidityDialog(Context context) {
		super(context);
		setup(context);
	}
	
	public CreditCardValidityDialog(Context context, int theme, String initYear, String initMonth) {
		super(context, theme);
		this.initialYear = initYear;
		this.initialMonth = initMonth;
		setup(context);
	}

	public CreditCardValidityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	private void setup(Context context) {
		this.context = context;
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.setContentView(R.layout.dialog_credit_card_validity);
		
		// offer the current year and the nine following ones
		currentYear = Integer.parseInt(DateUtils.formatNow("yyyy"));
		int y = currentYear;
		for (int i = 0; i < 10; i++) {
			years.add(y++);
		}
		// If no year matches, yearIndex keeps its default of 0, the current year.
		for (int i = 0; i < years.size(); i++) {
			if (initialYear.equals(String.valueOf(years.get(i)) + "年")) {
				yearIndex = i;
				break;
			}
		}
		yearText = (TextView) this.findViewById(R.id.yearTextView);
		yearText.setText(String.valueOf(years.get(yearIndex)) + "年");
		leftArrow = (ImageView) this.findViewById(R.id.leftImageView);
		rightArrow = (ImageView) this.findViewById(R.id.rightImageView);
		gridView = (GridView) this.findViewById(R.id.gridView);

		
		loadMonths();

		bindListeners();
		
		this.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Rebuilds the grid for the shown year and replaces adapter, which CardMonthClickListener
	 * reads on each tap.
	 */
	final void loadMonths() {
		
		int currentMonth = 0;
		List<String> validMonths = new ArrayList<String>();
		List<String> originMonths = new ArrayList<String>();
		
		try {
			// If parsing fails, currentMonth stays 0, so validMonths ends up empty.
			currentMonth = Integer.parseInt(DateUtils.formatNow("MM"));
		} catch (Exception e) {
			// do nothing
		}
		
		for (int i = 0; i < 12; i++) {
			
			// in the current year, months up to the current one are collected separately
			if (currentMonth >= i+1 && currentYear == years.get(yearIndex)) {
				// With currentMonth 3 in the current year, validMonths holds 1月, 2月 and 3月; in any
				// other year it stays empty.
				validMonths.add((i+1) + "月");
			}
			
			originMonths.add((i+1) + "月");
		}
		
		adapter = new SimpleGridAdapter(context, originMonths, initialMonth, validMonths);
		gridView.setAdapter(adapter);
	}
	
	protected void bindListeners() {
		leftArrow.setOnClickListener(new CardYearPrevListener(this));
		rightArrow.setOnClickListener(new CardYearNextListener(this));
		gridView.setOnItemClickListener(new CardMonthClickListener(this));
	}

	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
}
