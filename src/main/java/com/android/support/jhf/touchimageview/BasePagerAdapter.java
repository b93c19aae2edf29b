/*
 * Serves as a ViewPager adapter whose page count is the size of the resources list. The pages are
 * the views themselves: isViewFromObject compares them with equals, and destroyItem removes them
 * from the container. When the primary page changes, the image held in the container's
 * mCurrentView has its zoom reset before the new position is recorded.
 */
package com.android.support.jhf.touchimageview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter for a GalleryViewPager: pages are views, and when another page becomes current the
 * zoom of the previous page's image is reset.
 */
public class BasePagerAdapter extends PagerAdapter {

	protected final List<String> mResources;
	protected final Context mContext;
	/**
	 * Minus one means no page yet, so the first call, even for position 0, runs the reset.
	 */
	protected int mCurrentPosition = -1;

	public BasePagerAdapter(Context context, List<String> resources) {
		this.mResources = resources;
		this.mContext = context;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls this repeatedly for the same page; the check limits the reset to real
		// page changes.
		if (mCurrentPosition == position) {
			return;
		}
		// The container must be a GalleryViewPager, otherwise the cast throws.
		GalleryViewPager galleryContainer = (GalleryViewPager) container;
		if (null != galleryContainer.mCurrentView) {
			galleryContainer.mCurrentView.resetScale();
		}
		mCurrentPosition = position;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
