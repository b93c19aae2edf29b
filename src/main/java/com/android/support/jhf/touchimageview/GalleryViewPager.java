package com.android.support.jhf.touchimageview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for pages of TouchImageViews. A page's zoomed image keeps the drag while it can still
 * move sideways (ViewPager asks it through canScrollHorizontally); then the pager turns the page.
 */
public class GalleryViewPager extends ViewPager {

	/**
	 * The image of the current page; set by the adapter in setPrimaryItem.
	 */
	public TouchImageView mCurrentView;

	public GalleryViewPager(Context context) {
		super(context);
	}

	/**
	 * This is the constructor LayoutInflater uses, so the pager can be declared in XML layouts.
	 */
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
