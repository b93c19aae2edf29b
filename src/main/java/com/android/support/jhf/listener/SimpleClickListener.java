package com.android.support.jhf.listener;

import android.view.View;

import com.android.support.jhf.helper.DoubleClickGuard;

/**
 * 防止连续点击的点击监听<br>
 * A click within 1 second of this listener's last accepted click is ignored; any other click goes
 * to onViewClick.
 */
public abstract class SimpleClickListener implements View.OnClickListener {

	/**
	 * Each listener has its own guard, so views sharing one listener instance block each other's
	 * quick clicks.
	 */
	private final DoubleClickGuard guard = new DoubleClickGuard();

	@Override
	public void onClick(View v) {
		if (!guard.isDoubleClick()) {
			onViewClick(v);
		}
	}

	public abstract void onViewClick(View view);
}
