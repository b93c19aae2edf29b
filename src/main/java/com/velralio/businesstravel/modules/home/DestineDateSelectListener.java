/*
 * Reacts to taps on HotelDestineDateActivity's calendar by labelling the first tapped day as
 * check-in and a later day as check-out, then returning the stay to the caller. The number of
 * dates the calendar reports as selected decides each branch. One date relabels cells, and more
 * than one labels the end cell and then either finishes the activity with the result or resets the
 * range. The listener remembers the last check-in cell so its label can be removed when a new
 * start day is picked.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.timessquare.CalendarPickerView;
import com.android.support.jhf.timessquare.MonthCellDescriptor;
import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.base.util.AccountPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DestineDateSelectListener implements CalendarPickerView.OnDateSelectedListener {

	final HotelDestineDateActivity activity;
	
	/**
	 * Cell now showing the check-in label. It is null until the first single-date selection and is
	 * used to put back its plain day text.
	 */
	private MonthCellDescriptor lastSelectedCell;
	
	DestineDateSelectListener(HotelDestineDateActivity activity) {
		this.activity = activity;
		lastSelectedCell = null;
	}
	
	@Override
	public void onDateUnselected(Date date) {
	}
	
	@Override
	public void onDateSelected(Date start, MonthCellDescriptor selectedCell) {
		List<Date> dates = activity.calendarView.getSelectedDates();

		// One selected date means a new range has started, so the old start cell is cleared before
		// the new cell is labelled; with zero dates nothing changes.
		if (dates.size() == 1) {
			if (lastSelectedCell != null) {
				lastSelectedCell.setText(lastSelectedCell.getDayText());
			}

			String str = selectedCell.getDayText() + "\n入住";

			SpannableString ss = new SpannableString(str);
			ss.setSpan(new ForegroundColorSpan(activity.context
					.getResources().getColor(android.R.color.white)), 0,
					str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The last two characters are the label after the line break, shown at size 12, while
			// the whole text is white.
			ss.setSpan(
					new AbsoluteSizeSpan(12),
					str.length() - 2, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			selectedCell.setText(ss);
			lastSelectedCell = selectedCell;
		} else if (dates.size() > 1) {
			String str = selectedCell.getDayText() + "\n离店";

			SpannableString ss = new SpannableString(str);
			ss.setSpan(new ForegroundColorSpan(activity.context
					.getResources().getColor(android.R.color.white)), 0,
					str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(
					new AbsoluteSizeSpan(12),
					str.length() - 2, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			selectedCell.setText(ss);
		}

		if (dates.size() > 1) {
			if (dates.size() <= 20) {
				// Saving to preferences is best-effort: any exception from the cast or the save is
				// ignored, and the result is still returned.
				try {
					AccountPrefs.saveSelectedDates(activity.context,(ArrayList<Date>) dates);
				} catch (Exception e) {
				}
				
				// The range includes both ends, so n selected dates give n-1 nights; for example,
				// 3 dates give "2晚".
				activity.stayDays = (dates.size() - 1) + "晚";
				// The check-in text is the first selected date, formatted as year-month-day with
				// the weekday in parentheses.
				activity.checkInDate = DateUtils.formatMillis(dates.get(0).getTime(), "yyyy-MM-dd (E)");
				
				Intent data = new Intent();
				data.putExtra("days", activity.stayDays);
				data.putExtra("date", activity.checkInDate);
				activity.setResult(Activity.RESULT_OK, data);
				activity.closeActivity();
			} else {
				// More than 20 selected dates (over 19 nights) is rejected: the calendar is set up
				// again in range mode over the same start and end with an empty selection, and a
				// toast gives the limit.
				ArrayList<Date> arraylist = new ArrayList<Date>();
				activity.calendarView.init(activity.startCalendar.getTime(), activity.endCalendar.getTime()).
				inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(arraylist);
				ToastUtil.showToast(activity.context, "最多只能住20天");
			}
		}
	}

}
