/*
 * Handles taps on dates the calendar rejects in HotelDestineDateActivity; onInvalidDateSelected is
 * empty, so such taps show nothing and change nothing.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.timessquare.CalendarPickerView;

import java.util.Date;

class EmptyDateSelectListener implements CalendarPickerView.OnInvalidDateSelectedListener {

	final HotelDestineDateActivity activity;
	
	EmptyDateSelectListener(HotelDestineDateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onInvalidDateSelected(Date date) {
	}

}
