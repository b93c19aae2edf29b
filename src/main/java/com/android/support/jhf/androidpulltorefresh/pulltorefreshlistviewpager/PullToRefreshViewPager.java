/*
 * Adds pull-to-refresh to a horizontally swiped ViewPager. Pulling from the start is allowed only
 * on the first page and pulling from the end only on the last page, and neither works while the
 * pager has no adapter.
 */
package com.android.support.jhf.androidpulltorefresh.pulltorefreshlistviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.android.support.debug.R;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

public class PullToRefreshViewPager extends PullToRefreshBase {

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createViewPager(context, attrs);
	}

	public PullToRefreshViewPager(Context context) {
		super(context);
	}

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final PullToRefreshBase.Orientation getScrollOrientation() {
		return PullToRefreshBase.Orientation.HORIZONTAL;
	}

	protected ViewPager createViewPager(Context context, AttributeSet attrs) {
		ViewPager pager = new ViewPager(context, attrs);
		// A view needs an id for the framework to save and restore its state.
		pager.setId(R.id.viewPager);
		return pager;
	}

	@Override
	protected boolean isReadyForPullDown2() {
		ViewPager viewPager = (ViewPager) getRefreshableView();
		PagerAdapter adapter = viewPager.getAdapter();
		if (null != adapter) {
			return viewPager.getCurrentItem() == 0;
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullUp2() {
		ViewPager viewPager = (ViewPager) getRefreshableView();
		PagerAdapter adapter = viewPager.getAdapter();
		if (null != adapter) {
			// With 5 pages this is ready only at item 4. An empty adapter gives -1, which never
			// matches, while pull-down still passes at item 0.
			return viewPager.getCurrentItem() == adapter.getCount() - 1;
		}
		return false;
	}
}
