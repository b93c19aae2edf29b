package com.android.support.jhf.viewpagercanscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by swipe can be switched off; touches then go to the pages only.
 */
public class CanScrollViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public CanScrollViewPager(Context context) {
		super(context);
	}

	public CanScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param canScroll
	 *            false stops swiping between pages until it is set to true again
	 */
	public void setCanScroll(boolean canScroll) {
		this.scrollEnabled = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When disabled, not intercepting lets the pages get every touch.
		return scrollEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here makes the pager ignore a swipe that reaches it.
		return scrollEnabled && super.onTouchEvent(event);
	}
}
