/*
 * Finishes hiding the keyword panel once its hide animation ends. The panel goes GONE, the toggle
 * view returns when present, and the soft keyboard is closed; the start and repeat callbacks do
 * nothing.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.view.animation.Animation;

import com.android.support.jhf.util.KeyboardUtil;

class HideAnimationListener implements Animation.AnimationListener {

	final BaseHotelResultActivity activity;

	HideAnimationListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchKeywordView.setVisibility(View.GONE);
		if (activity.searchToggleView != null)
			activity.searchToggleView.setVisibility(View.VISIBLE);
		// The finished animation is detached from the panel only after the panel is hidden.
		activity.searchKeywordView.clearAnimation();
		KeyboardUtil.hideKeyboard(activity.context, activity.searchKeywordView.getKeywordEditText().getEditText());
	}

}
