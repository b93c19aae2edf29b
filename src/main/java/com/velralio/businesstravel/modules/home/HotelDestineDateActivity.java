/*
 * Lets the user pick a check-in and check-out range on a calendar limited to the first through
 * last entries of app.dates. initViews builds these bounds, preselects the saved range or a
 * one-night default, and attaches the listeners. onDateChanged runs it again so the bounds follow
 * new dates. A RESULT_OK from a child started with request code 0 is forwarded with its "days"
 * extra and the checkInDate field.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;

import com.android.support.jhf.timessquare.CalendarPickerView;
import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 入住日期选择
 */
public class HotelDestineDateActivity extends BaseActivity {
	/**
	 * Check-in text sent back under the "date" extra in onActivityResult.
	 */
	String checkInDate;
	/**
	 * Nights label received from the child screen and forwarded under "days".
	 */
	String stayDays;
	CalendarPickerView calendarView;
	Calendar startCalendar;
	Calendar endCalendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hotel_destione_date);
		initViews();
	}

	@Override
	protected void initViews() {
		checkDateChanged();
		// Both bounds are parsed from the yyyy-MM-dd (E) text of app.dates, the same range
		// HomeActivity uses to clear saved stays.
		startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(DateUtils.parseToMillis(
				app.dates[0], "yyyy-MM-dd (E)"));
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(DateUtils.parseToMillis(
				app.dates[app.dates.length - 1],
				"yyyy-MM-dd (E)"));

		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		SpannableString title = new SpannableString("\n入住");
		SpannableString subtitle = new SpannableString("\n离店");
		calendarView.setRangeLabels(title, subtitle);
		ArrayList<Date> dates = new ArrayList<Date>();
		// Only the first and last saved days are passed to the picker. A null or empty saved list
		// throws inside these calls and is caught, leaving the list empty.
		try {
			ArrayList<Date> arrayList = AccountPrefs.getSelectedDates(context);
			dates.add(arrayList.get(0));
			dates.add(arrayList.get(arrayList.size() - 1));
		} catch (Exception e) {

		}

		// The default is the first available day and the day after; adding to DAY_OF_YEAR carries
		// over into the next month or year when needed.
		if (dates.size() == 0) {
			Calendar nextYearCalendar = Calendar.getInstance();
			nextYearCalendar.setTimeInMillis(DateUtils.parseToMillis(
					app.dates[0], "yyyy-MM-dd (E)"));

			Date date1 = nextYearCalendar.getTime();
			nextYearCalendar.add(Calendar.DAY_OF_YEAR, 1);
			Date date2 = nextYearCalendar.getTime();
			dates.add(date1);
			dates.add(date2);
		}

		// RANGE mode lets the user pick a start and end day within the bounds.
		calendarView.init(startCalendar.getTime(),
				endCalendar.getTime()).inMode(
				CalendarPickerView.SelectionMode.RANGE).withSelectedDates(
				dates);
		initTitleBar();
		initListeners();
	}

	@Override
	protected void onDateChanged(String msg) {
		super.onDateChanged(msg);
		// Rebuilding repeats view lookup and listener setup, and recomputes the bounds from the
		// current app.dates.
		initViews();
	}

	@Override
	protected void initListeners() {
		calendarView.setOnDateSelectedListener(new DestineDateSelectListener(this));
		calendarView.setOnInvalidDateSelectedListener(new EmptyDateSelectListener(this));
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("选择入住离店日期");

		titleNavBarView.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleNavBarView.setLeftButton(0,
				"取消", R.color.text_blue);
		titleNavBarView
				.setLeftClickListener(new DestineDateOkClickListener(this));
		titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
	}

	final void closeActivity() {
		finish();
		overridePendingTransition(R.anim.activity_alpha_fixed,
				R.anim.activity_top_bottom_exit_anim_translate);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes without setResult, so the caller gets RESULT_CANCELED and keeps its previous
		// dates.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// On RESULT_OK from the child, its nights label and the stored check-in are returned
		// together and this screen closes; any other result keeps it open.
		case 0: {
			switch (resultCode) {
			case RESULT_OK: {
				stayDays = data.getStringExtra("days");

				Intent intent = new Intent();
				intent.putExtra("days", stayDays);
				intent.putExtra("date", checkInDate);
				setResult(RESULT_OK, intent);
				closeActivity();
				break;
			}
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
	}
}
