package com.android.support.jhf.timessquare;

import java.util.List;

/**
 * One month of the calendar picker: its title and its weeks of seven cells, Sunday first.
 */
class MonthDescriptor {

	final String title;
	final List<List<MonthCellDescriptor>> weeks;

	MonthDescriptor(String title, List<List<MonthCellDescriptor>> weeks) {
		this.title = title;
		this.weeks = weeks;
	}

	/**
	 * List.contains uses equals, which this class does not override, so only the same cell
	 * instance is found.
	 */
	boolean contains(MonthCellDescriptor cell) {
		for (List<MonthCellDescriptor> week : weeks) {
			if (week.contains(cell)) {
				return true;
			}
		}
		return false;
	}
}
