package com.velralio.businesstravel.base.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.support.jhf.b.LoadingDialog;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;

/**
 * Describe 所有Activity需要继承的父类
 *
 * The hooks initViews, initListeners and initTitleBar are called by the subclasses themselves
 * once their layout is set, never from here.
 */
public class BaseActivity extends Activity {

	public Context context;
	public ELongBusinessTravelApplication app;
	/** The Bundle onCreate was given. */
	protected Bundle savedState;
	LoadingDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		savedState = savedInstanceState;
		app = (ELongBusinessTravelApplication) getApplicationContext();
		// The log tag follows the most recently created activity.
		Logger.setTag(getClass().getName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a screen left open past midnight picks up the new day when it
		// comes back.
		checkDateChanged();
	}

	/**控件、参数初始化**/
	protected void initViews() {}

	/**监听初始化**/
	protected void initListeners() {}

	/**标题栏初始化**/
	protected void initTitleBar() {}

	protected void setupTitleBar() {
		initTitleBar();
	}

	/**
	 * Called when the bookable dates have moved on to a new day; msg is the new first day as
	 * "MM/dd".
	 */
	protected void onDateChanged(String msg) {}

	/**
	 * If the day has changed since the date list was built, rebuilds it, resets the stay to one
	 * night from the new first day and calls onDateChanged.
	 */
	protected void checkDateChanged() {
		// Read before initDates rebuilds the list, so the old and new first days can be compared.
		String firstDate = app.dates[0];
		app.initDates();
		// A null old first day means the list had no entry before, and that counts as no change.
		if (firstDate != null && !firstDate.equals(app.dates[0])) {
			app.query.checkInDate = app.dates[0];
			app.query.nights = "1晚";
			// Stored dates use the format "yyyy-MM-dd (E)". The hook gets the new first day
			// reformatted as MM/dd.
			onDateChanged(DateUtils.formatMillis(DateUtils.parseToMillis(app.dates[0], "yyyy-MM-dd (E)"), "MM/dd"));
		}
	}

	public void showWaitDialog(String text, LoadingDialog.OnDialogCancelListener listener) {
		// Only one wait dialog exists at a time. While one is shown, later calls are ignored,
		// including their text and listener.
		if (waitDialog == null) {
			waitDialog = new LoadingDialog(context, R.style.CustomWaitDialog);
			waitDialog.setCancelable(true);
			waitDialog.setCanceledOnTouchOutside(false);
			waitDialog.setMessage(text);
			waitDialog.setCancelCallback(new WaitDialogCancelListener(this, listener));
			waitDialog.show();
		}
	}

	public void dismissWaitDialog() {
		if (waitDialog != null) {
			waitDialog.cancel();
			// Cleared so that the next showWaitDialog builds a new dialog.
			waitDialog = null;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.info("Activity onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.info("Activity onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
}
