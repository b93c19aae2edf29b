/*
 * Builds the list of months for CalendarPickerView, one row per entry of calendar.months, which it
 * reads on every call rather than copying. Each row's layout is inflated once and reused, and its
 * grid is rebuilt from scratch on each bind. The grid gets a header row of seven weekday names,
 * then one row of cells per week. Current-month cells carry their descriptor as the view tag and
 * share one listener, so a tap goes back to calendar.handleClick.
 */
package com.android.support.jhf.timessquare;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.support.debug.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One list row per month: the month title, the weekday names and a row of day cells per week.
 */
class MonthAdapter extends BaseAdapter {

	/**
	 * Height of a day cell; the weekday names take half of it.
	 */
	static final int CELL_HEIGHT_DP = 48;

	private final CalendarPickerView calendar;
	private final Context context;
	private final View.OnClickListener cellClickListener;
	/**
	 * Seven weekday names, Sunday first, built once in the constructor and reused by every row's
	 * header.
	 */
	private final String[] dayNames = new String[7];

	MonthAdapter(CalendarPickerView calendar) {
		this.calendar = calendar;
		this.context = calendar.getContext();
		// One listener serves every cell; it finds the tapped day from the view's tag, not from
		// any per-cell state.
		this.cellClickListener = new CellClickListener(calendar);

		SimpleDateFormat dayNameFormat = new SimpleDateFormat(context.getString(R.string.day_name_format), Locale.CHINA);
		Calendar day = Calendar.getInstance();
		// Moves today to the Sunday of its week; the loop then steps one day at a time, giving
		// Sunday to Saturday in the order of MonthDescriptor's weeks.
		day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		for (int i = 0; i < 7; i++) {
			dayNames[i] = dayNameFormat.format(day.getTime());
			day.add(Calendar.DATE, 1);
		}
	}

	@Override
	public int getCount() {
		return calendar.months.size();
	}

	@Override
	public Object getItem(int position) {
		return calendar.months.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the day cells take clicks, not the month rows.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A reused view still holds the previous month's cells, which is why the grid is emptied
		// before it is refilled.
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.android_support_jhf_month, parent, false);
		}
		MonthDescriptor month = calendar.months.get(position);
		((TextView) view.findViewById(R.id.title)).setText(month.title);

		final Resources res = context.getResources();
		// Converts dp to pixels, e.g. a density of 1.5 gives 72 px for day cells and 36 px for the
		// header.
		final int cellHeight = Math.round(CELL_HEIGHT_DP * res.getDisplayMetrics().density);
		LinearLayout grid = (LinearLayout) view.findViewById(R.id.calendar_grid);
		grid.removeAllViews();

		LinearLayout header = new LinearLayout(context);
		for (String dayName : dayNames) {
			// Integer halving, so an odd height such as 73 gives 36.
			TextView nameView = newCellView(cellHeight / 2);
			nameView.setText(dayName);
			nameView.setTextColor(res.getColor(R.color.calendar_text_active));
			header.addView(nameView);
		}
		grid.addView(header);

		for (List<MonthCellDescriptor> week : month.weeks) {
			LinearLayout row = new LinearLayout(context);
			// Cell views are created fresh here, so a blank neighbour-month cell never keeps text,
			// a tag or a listener from an earlier bind.
			for (MonthCellDescriptor cell : week) {
				TextView cellView = newCellView(cellHeight);
				bindCell(cellView, cell, res);
				row.addView(cellView);
			}
			grid.addView(row);
		}
		return view;
	}

	private TextView newCellView(int height) {
		TextView textView = new TextView(context);
		// Zero width with weight 1 splits the row equally, one seventh per cell.
		textView.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1.0f));
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	/**
	 * Days of the neighbouring months stay blank; the others show their text and selection.
	 */
	private void bindCell(TextView cellView, MonthCellDescriptor cell, Resources res) {
		// Neighbour-month cells get no listener, so tapping them does nothing.
		if (!cell.isCurrentMonth()) {
			return;
		}
		cellView.setText(calendar.getCellText(cell));
		// The descriptor set here is what CellClickListener reads back and casts.
		cellView.setTag(cell);
		cellView.setOnClickListener(cellClickListener);

		if (cell.isSelected()) {
			// Only the middle of a range uses the range colours; selected cells in the NONE, FIRST
			// or LAST state get the selected-day colours.
			final boolean middle = cell.getRangeState() == MonthCellDescriptor.RangeState.MIDDLE;
			cellView.setBackgroundColor(res.getColor(middle ? R.color.calendar_selected_range_bg
					: R.color.calendar_selected_day_bg));
			cellView.setTextColor(res.getColor(middle ? R.color.calendar_text_active : R.color.calendar_text_selected));
		} else {
			cellView.setBackgroundColor(Color.TRANSPARENT);
			// Unselected cells show whether they can be chosen through their text colour alone.
			cellView.setTextColor(res.getColor(cell.isSelectable() ? R.color.calendar_text_active
					: R.color.calendar_text_unselectable));
		}
	}

	/**
	 * Passes a tapped day cell to the calendar.
	 */
	static final class CellClickListener implements View.OnClickListener {

		final CalendarPickerView calendar;

		CellClickListener(CalendarPickerView calendar) {
			this.calendar = calendar;
		}

		@Override
		public void onClick(View v) {
			// The cast holds because a listener is attached only after a descriptor tag has been
			// set.
			calendar.handleClick((MonthCellDescriptor) v.getTag());
		}
	}
}
