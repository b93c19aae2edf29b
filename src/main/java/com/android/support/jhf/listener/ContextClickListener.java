package com.android.support.jhf.listener;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.helper.RapidClickGuard;

/**
 * 防止快速点击的点击监听<br>
 * A click within 2 seconds of the last accepted click (RapidClickGuard, shared by every listener)
 * goes to onClickSecondary; any other click goes to onClickPrimary.
 */
public abstract class ContextClickListener implements View.OnClickListener {

	protected final Context context;

	public ContextClickListener(Context context) {
		// A context held here stays alive as long as the listener does.
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The guard is shared by every listener, so a click on one view can reject a quick click
		// on another.
		if (RapidClickGuard.isRapidClick()) {
			onClickSecondary(v);
		} else {
			onClickPrimary(v);
		}
	}

	/**
	 * An accepted click.
	 */
	public abstract void onClickPrimary(View view);

	/**
	 * A click rejected as too rapid.
	 */
	public abstract void onClickSecondary(View view);
}
