/*
 * Handles a month tap in CreditCardValidityDialog by joining the shown year with the tapped month
 * label, and accepts the result only when it is later than the current month. An accepted value
 * goes into the view's tag, reaches itemClickListener, and closes the dialog.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.android.support.jhf.helper.DateUtils;

import java.util.Calendar;

class CardMonthClickListener implements AdapterView.OnItemClickListener {
	
	final CreditCardValidityDialog dialog;
	
	CardMonthClickListener(CreditCardValidityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if (dialog.itemClickListener != null) {
			String dd = (String) dialog.adapter.getItem(position);
			// The year arrows can leave yearIndex at -1 or at years.size(); these checks map it
			// back to the ends, e.g. 10 becomes 9 when there are ten years.
			if (dialog.yearIndex <= -1) {
				dialog.yearIndex = 0;
			}
			
			if (dialog.yearIndex >= dialog.years.size()) {
				dialog.yearIndex = dialog.years.size()-1;
			}
			
			String monthString = String.valueOf(dialog.years.get(dialog.yearIndex)) + "年" + dd;
			
			String TODAY = DateUtils.formatNow("yyyy年MM月");
			
			Calendar calendar = Calendar.getInstance();
			long dataMillis = DateUtils.parseToMillis(monthString, "yyyy年MM月");
			calendar.setTimeInMillis(dataMillis);
			
			Calendar today = Calendar.getInstance();
			today.setTimeInMillis(DateUtils.parseToMillis(TODAY, "yyyy年MM月"));
			
			// only months after the current one are accepted
			if (today.compareTo(calendar) < 0) {
				view.setTag(String.valueOf(dialog.years.get(dialog.yearIndex)) + "年" + dd);
				dialog.itemClickListener.onItemClick(parent, view, position, id);
				dialog.cancel();
			}
		}
	}
	
}
