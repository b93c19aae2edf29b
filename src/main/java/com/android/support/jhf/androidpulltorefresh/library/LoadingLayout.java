/*
 * Inflates a pull-to-refresh layout into this frame and drives its label and spinner through four
 * state calls, which PullToRefreshBase makes from setState. The label set is fixed at construction
 * by fromEnd. Only refreshing shows the spinner, and only reset hides it again.
 */
package com.android.support.jhf.androidpulltorefresh.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.support.debug.R;

/**
 * Header or footer of a pull-to-refresh view: shows the label of the current state and a spinner
 * while refreshing.
 */
class LoadingLayout extends FrameLayout {

	private final TextView label;
	private final ProgressBar progress;

	private final CharSequence pullLabel;
	private final CharSequence releaseLabel;
	private final CharSequence refreshingLabel;

	/**
	 * @param fromEnd
	 *            true for the footer, which uses the "pull up" labels
	 */
	LoadingLayout(Context context, boolean fromEnd) {
		super(context);
		// Attaching the inflated layout to this frame is what lets the findViewById calls below
		// find the label and the spinner.
		LayoutInflater.from(context).inflate(R.layout.android_support_jhf_pull_to_refresh_header_vertical, this);
		label = (TextView) findViewById(R.id.pull_to_refresh_text);
		progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);

		if (fromEnd) {
			pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
		} else {
			pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		}
		// Starts in the resting look: the pull label is shown and the spinner is gone.
		reset();
	}

	final void pullToRefresh() {
		label.setText(pullLabel);
	}

	/**
	 * Changes only the text; the spinner stays as it was.
	 */
	final void releaseToRefresh() {
		label.setText(releaseLabel);
	}

	final void refreshing() {
		label.setText(refreshingLabel);
		progress.setVisibility(View.VISIBLE);
	}

	final void reset() {
		label.setText(pullLabel);
		progress.setVisibility(View.GONE);
	}
}
