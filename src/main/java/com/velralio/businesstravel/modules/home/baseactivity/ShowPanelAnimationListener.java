/*
 * Completes the show step that ShowPanelClickListener starts. When the fade-in ends, it fills the
 * keyword panel and focuses its input with the keyboard raised.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

class ShowPanelAnimationListener implements Animation.AnimationListener {
	final ShowPanelClickListener owner;

	ShowPanelAnimationListener(ShowPanelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.searchKeywordView.setVisibility(View.VISIBLE);
		// A name from the last hotel-name search result wins over the condition's hotelName. If
		// both are empty, the field keeps its current text; setKeyword also starts a suggestion
		// request for a non-empty keyword.
		if (owner.activity.hotelNameSearchResult != null && !TextUtils.isEmpty(owner.activity.hotelNameSearchResult.name)) {
			owner.activity.searchKeywordView.setKeyword(owner.activity.hotelNameSearchResult.name);
		} else if (!TextUtils.isEmpty(owner.activity.currentHotelSearchCondition.hotelName)) {
			owner.activity.searchKeywordView.setKeyword(owner.activity.currentHotelSearchCondition.hotelName);
		}
		// Focus is requested only after the animation has ended, with the panel already visible.
		owner.activity.searchKeywordView.focusSearchInput();
		owner.activity.searchKeywordView.clearAnimation();
	}
}
