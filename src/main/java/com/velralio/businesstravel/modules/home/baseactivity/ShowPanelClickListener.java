/*
 * Opens the keyword panel with an alpha animation and hides the toggle view while the panel is
 * shown. Filling and focusing the input happen in ShowPanelAnimationListener once the animation
 * ends.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.view.animation.Animation;

import com.android.support.jhf.helper.AnimationFactory;

class ShowPanelClickListener implements View.OnClickListener {
	final BaseHotelResultActivity activity;

	ShowPanelClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the panel is already visible, so repeated taps don't restart the
		// animation. The panel is made visible before the animation starts so that it is drawn
		// while the animation runs.
		if (activity.searchKeywordView.getVisibility() != View.VISIBLE) {
			activity.searchKeywordView.setVisibility(View.VISIBLE);
			if (activity.searchToggleView != null)
				activity.searchToggleView.setVisibility(View.GONE);
			Animation animation = AnimationFactory.createAlphaAnimation(0, 1.0f, 200, new ShowPanelAnimationListener(this));
			activity.searchKeywordView.startAnimation(animation);
		}
	}
}
