package com.android.support.jhf.timessquare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import com.android.support.debug.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Calendar date picker: a scrolling list of months from the first to the last selectable date
 * (both included). Set it up with {@link #init(Date, Date)}; in {@link SelectionMode#RANGE} a first
 * tap picks the start day, a later tap the end day, and every day between is selected too.
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		/**
		 * One day at a time.
		 */
		SINGLE,

		/**
		 * A start day and an end day, with the days between.
		 */
		RANGE
	}

	final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>();
	final List<MonthCellDescriptor> selectedCells = new ArrayList<MonthCellDescriptor>();
	private final MonthAdapter adapter;

	private SelectionMode selectionMode = SelectionMode.SINGLE;
	private Calendar minCal;
	private Calendar maxCal;

	private CharSequence rangeFirstLabel;
	private CharSequence rangeLastLabel;

	private OnDateSelectedListener dateListener;
	private OnInvalidDateSelectedListener invalidDateListener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new MonthAdapter(this);
		setDivider(null);
		setDividerHeight(0);
		setBackgroundColor(getResources().getColor(R.color.calendar_bg));
		setAdapter(adapter);
	}

	/**
	 * Shows the months from minDate to maxDate; only the days from minDate to maxDate can be
	 * picked. Clears the selection; the mode is SINGLE until inMode is called.
	 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		// dayOf clears the time, so the limits compare with the cells' midnight dates day by day.
		minCal = dayOf(minDate);
		maxCal = dayOf(maxDate);
		// Every init falls back to SINGLE; inMode must follow init each time.
		selectionMode = SelectionMode.SINGLE;
		selectedCells.clear();
		months.clear();

		// Month titles always use Locale.CHINA, whatever the device locale is.
		SimpleDateFormat titleFormat = new SimpleDateFormat(getContext().getString(R.string.month_name_format), Locale.CHINA);
		Calendar monthCounter = (Calendar) minCal.clone();
		// Counting from the 1st builds each month whole and lets add(MONTH, 1) never skip a short
		// month.
		monthCounter.set(Calendar.DAY_OF_MONTH, 1);
		// maxDate's month is included. With minDate in March and maxDate in May of the same year,
		// three months are built. If maxDate is before minDate, no months are built.
		while (monthCounter.get(Calendar.YEAR) < maxCal.get(Calendar.YEAR)
				|| (monthCounter.get(Calendar.YEAR) == maxCal.get(Calendar.YEAR)
				&& monthCounter.get(Calendar.MONTH) <= maxCal.get(Calendar.MONTH))) {
			months.add(new MonthDescriptor(titleFormat.format(monthCounter.getTime()), buildWeeks(monthCounter)));
			monthCounter.add(Calendar.MONTH, 1);
		}

		adapter.notifyDataSetChanged();
		return new FluentInitializer();
	}

	/**
	 * Labels appended to the day number of the first and last day of a selected range, e.g.
	 * "\n入住" and "\n离店". A text set on a cell is shown instead.
	 */
	public void setRangeLabels(CharSequence firstLabel, CharSequence lastLabel) {
		this.rangeFirstLabel = firstLabel;
		this.rangeLastLabel = lastLabel;
		adapter.notifyDataSetChanged();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.dateListener = listener;
	}

	public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
		this.invalidDateListener = listener;
	}

	/**
	 * @return the selected days in order; for a range every day from the first to the last
	 */
	public List<Date> getSelectedDates() {
		ArrayList<Date> selectedDates = new ArrayList<Date>();
		for (MonthCellDescriptor cell : selectedCells) {
			selectedDates.add(cell.getDate());
		}
		// The sort is needed because the days in the middle of a range are added after the end
		// day.
		Collections.sort(selectedDates);
		return selectedDates;
	}

	/**
	 * A tap on a day: a day outside the range goes to the invalid-date listener; any other day is
	 * selected and passed to the date listener.
	 */
	void handleClick(MonthCellDescriptor cell) {
		// Days outside minDate..maxDate, and padding days of a neighbouring month, can't be
		// picked.
		if (!cell.isSelectable()) {
			if (null != invalidDateListener) {
				invalidDateListener.onInvalidDateSelected(cell.getDate());
			}
			return;
		}
		doSelectDate(cell);
		if (null != dateListener) {
			dateListener.onDateSelected(cell.getDate(), cell);
		}
		// The whole list is redrawn, because a range can change cells in several months.
		adapter.notifyDataSetChanged();
	}

	CharSequence getCellText(MonthCellDescriptor cell) {
		// A text set by the listener on the cell wins over the range labels.
		if (null != cell.getText()) {
			return cell.getText();
		}
		if (cell.getRangeState() == MonthCellDescriptor.RangeState.FIRST && null != rangeFirstLabel) {
			return TextUtils.concat(cell.getDayText(), rangeFirstLabel);
		}
		if (cell.getRangeState() == MonthCellDescriptor.RangeState.LAST && null != rangeLastLabel) {
			return TextUtils.concat(cell.getDayText(), rangeLastLabel);
		}
		return cell.getDayText();
	}

	private void doSelectDate(MonthCellDescriptor cell) {
		if (selectionMode == SelectionMode.RANGE) {
			// A complete range, or a day before the start, begins a new range.
			if (selectedCells.size() > 1) {
				clearOldSelections();
			} else if (selectedCells.size() == 1 && cell.getDate().before(selectedCells.get(0).getDate())) {
				clearOldSelections();
			}
		} else {
			clearOldSelections();
		}

		// Tapping the start day again adds nothing, so a range always ends on a later day than it
		// starts.
		if (selectedCells.isEmpty() || selectedCells.get(0) != cell) {
			selectedCells.add(cell);
			cell.setSelected(true);
		}

		// selectedCells holds the start at index 0, the end at index 1, and then the middle days.
		if (selectionMode == SelectionMode.RANGE && selectedCells.size() > 1) {
			final MonthCellDescriptor first = selectedCells.get(0);
			final MonthCellDescriptor last = selectedCells.get(1);
			first.setRangeState(MonthCellDescriptor.RangeState.FIRST);
			last.setRangeState(MonthCellDescriptor.RangeState.LAST);
			for (MonthDescriptor month : months) {
				for (List<MonthCellDescriptor> week : month.weeks) {
					for (MonthCellDescriptor day : week) {
						// Only days strictly between the start and end are added. isSelectable
						// skips padding cells, which repeat dates of the neighbouring month.
						if (day.isSelectable() && day.getDate().after(first.getDate())
								&& day.getDate().before(last.getDate())) {
							day.setSelected(true);
							day.setRangeState(MonthCellDescriptor.RangeState.MIDDLE);
							selectedCells.add(day);
						}
					}
				}
			}
		}
	}

	/**
	 * Unselects every selected day; the picked days (the first two) go to the date listener.
	 */
	private void clearOldSelections() {
		for (MonthCellDescriptor cell : selectedCells) {
			cell.setSelected(false);
			cell.setRangeState(MonthCellDescriptor.RangeState.NONE);
		}
		if (null != dateListener) {
			// Only the start and end are reported as unselected; the middle days are not.
			for (int i = 0; i < Math.min(2, selectedCells.size()); i++) {
				dateListener.onDateUnselected(selectedCells.get(i).getDate());
			}
		}
		selectedCells.clear();
	}

	private MonthCellDescriptor findCell(Date date) {
		final Date day = dayOf(date).getTime();
		for (MonthDescriptor month : months) {
			for (List<MonthCellDescriptor> week : month.weeks) {
				for (MonthCellDescriptor cell : week) {
					// Each date is matched to its own month's cell, since the same date also shows
					// up as a padding cell.
					if (cell.isCurrentMonth() && cell.getDate().equals(day)) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Weeks from the Sunday on or before the 1st to the Saturday on or after the last day.
	 */
	private List<List<MonthCellDescriptor>> buildWeeks(Calendar firstOfMonth) {
		List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
		final int month = firstOfMonth.get(Calendar.MONTH);
		Calendar cal = (Calendar) firstOfMonth.clone();
		// Sunday is 1 in DAY_OF_WEEK, so a 1st falling on a Wednesday (4) moves back 3 days.
		cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
		do {
			List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
			for (int i = 0; i < 7; i++) {
				final boolean currentMonth = cal.get(Calendar.MONTH) == month;
				// cal keeps minCal's midnight time, so both limits are inclusive.
				final boolean selectable = currentMonth && !cal.before(minCal) && !cal.after(maxCal);
				week.add(new MonthCellDescriptor(cal.getTime(), currentMonth, selectable, cal.get(Calendar.DAY_OF_MONTH)));
				cal.add(Calendar.DATE, 1);
			}
			weeks.add(week);
		} while (cal.get(Calendar.MONTH) == month);
		return weeks;
	}

	private static Calendar dayOf(Date date) {
		// Days are cut at midnight in the default time zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * Returned by init to set the mode and the selected days.
	 */
	public class FluentInitializer {

		public FluentInitializer inMode(SelectionMode mode) {
			// The mode does not clear the selection. It must be set before withSelectedDates,
			// because the selection rules depend on it.
			selectionMode = mode;
			return this;
		}

		/**
		 * Selects the given days as if tapped (without calling the date listener) and scrolls to the
		 * first one; days that cannot be picked are left out.
		 */
		public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
			// In RANGE mode, give the start before the end. A later date given first makes the
			// earlier one start a new range.
			for (Date date : selectedDates) {
				MonthCellDescriptor cell = findCell(date);
				if (null != cell && cell.isSelectable()) {
					doSelectDate(cell);
				}
			}
			if (!selectedCells.isEmpty()) {
				for (int i = 0; i < months.size(); i++) {
					if (months.get(i).contains(selectedCells.get(0))) {
						// The list rows are the months, so the month's index is its row.
						setSelection(i);
						break;
					}
				}
			}
			adapter.notifyDataSetChanged();
			return this;
		}
	}

	public interface OnDateSelectedListener {

		/**
		 * @param cell
		 *            the tapped cell, whose text the listener may set
		 */
		void onDateSelected(Date date, MonthCellDescriptor cell);

		void onDateUnselected(Date date);
	}

	public interface OnInvalidDateSelectedListener {

		void onInvalidDateSelected(Date date);
	}
}
