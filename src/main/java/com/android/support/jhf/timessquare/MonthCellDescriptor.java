package com.android.support.jhf.timessquare;

import java.util.Date;

/**
 * One day cell of the calendar picker. The cell shows its day number unless a text was set for it
 * (e.g. the day number plus a "check-in" label).
 */
public class MonthCellDescriptor {

	/**
	 * The adapter draws MIDDLE differently from the other states; NONE is the default.
	 */
	public enum RangeState {
		NONE, FIRST, MIDDLE, LAST
	}

	private final Date date;
	private final String dayText;
	private final boolean currentMonth;
	private final boolean selectable;

	private boolean selected;
	private RangeState rangeState = RangeState.NONE;
	/**
	 * Null until setText is called; the calendar then shows dayText.
	 */
	private CharSequence text;

	MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, int value) {
		this.date = date;
		this.currentMonth = currentMonth;
		this.selectable = selectable;
		// For example, a value of 15 gives "15".
		this.dayText = String.valueOf(value);
	}

	public Date getDate() {
		return date;
	}

	/**
	 * @return the plain day number, e.g. "15"
	 */
	public String getDayText() {
		return dayText;
	}

	/**
	 * @return the text set for this cell, or null when it shows its day number
	 */
	public CharSequence getText() {
		return text;
	}

	/**
	 * Sets the text the cell shows from now on; it is drawn when the calendar next updates, which it
	 * does after each selection.
	 */
	public void setText(CharSequence text) {
		this.text = text;
	}

	/**
	 * @return false for the days of the neighbouring months that fill the first and last week
	 */
	public boolean isCurrentMonth() {
		return currentMonth;
	}

	/**
	 * @return true for days of this month between the calendar's first and last date
	 */
	public boolean isSelectable() {
		return selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Package-private: only the calendar picker changes selection and range state.
	 */
	void setSelected(boolean selected) {
		this.selected = selected;
	}

	public RangeState getRangeState() {
		return rangeState;
	}

	void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
	}
}
