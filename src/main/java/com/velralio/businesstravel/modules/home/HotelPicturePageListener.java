/*
 * Page listener for the hotel picture pager that reacts only to page selection; the scroll and
 * scroll-state callbacks are empty.
 */
package com.velralio.businesstravel.modules.home;

import android.support.v4.view.ViewPager;

class HotelPicturePageListener implements ViewPager.OnPageChangeListener {

	final HotelPictureActivity activity;

	HotelPicturePageListener(HotelPictureActivity a) {
		activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int paramAnonymousInt) {
	}

	@Override
	public void onPageScrolled(int paramAnonymousInt1, float paramAnonymousFloat, int paramAnonymousInt2) {
	}

	@Override
	public void onPageSelected(int paramAnonymousInt) {
		// The title shows the selected picture's detail and its 1-based position, so selecting
		// index 2 of 5 pictures shows the detail followed by 3/5.
		activity.titleNavBar.showMessage(activity.pictures.get(paramAnonymousInt).detail + " " + (paramAnonymousInt + 1) + "/"
				+ activity.pictures.size());
	}
}
