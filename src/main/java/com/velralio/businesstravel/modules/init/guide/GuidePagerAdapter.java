/*
 * Supplies one inflated image page per drawable id to the guide ViewPager. Each view is added to
 * the container when created and removed when destroyed, so the page view itself serves as the key
 * object. When the stored screen value is at most 800, images get a fixed size of 221 by 412 dp.
 * No adapter state is saved or restored.
 */
package com.velralio.businesstravel.modules.init.guide;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.support.jhf.helper.DensityUtil;
import com.android.support.jhf.helper.ScreenUtil;
import com.velralio.businesstravel.R;

public class GuidePagerAdapter extends PagerAdapter {

  // content view
  private ViewPager pager;

  // data source
  private int[] images;

  // context
  private Context context;

  // screen width
  private int screenWidth = 0;

  public GuidePagerAdapter(Context context, int[] images, ViewPager pager) {
    this.context = context;
    this.images = images;
    this.pager = pager;
    // Reads index 1 of the array from ScreenUtil.getScreenSize once, and every page reuses that
    // value.
    screenWidth = ScreenUtil.getScreenSize(this.context)[1];
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ViewPager pagerView = (ViewPager)container;
    View itemView = (View)object;
    pagerView.removeView(itemView);
  }

  @Override
  public void finishUpdate(View container) {}

  @Override
  public int getCount() {
    return images.length;
  }

  @Override
  public Object instantiateItem(View container, int position) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent, because the view is added to the pager further down.
    View itemView = inflater.inflate(R.layout.adapter_guide, null);
    ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView);
    imageView.setImageResource(images[position]);
    // 适配WVGA分辨率
    if (screenWidth <= 800) {
      // The cast expects the image's parent in adapter_guide to be a RelativeLayout. dipToPx turns
      // the dp sizes into pixels for this device.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
      params.width = DensityUtil.dipToPx(context, 221);
      params.height = DensityUtil.dipToPx(context, 412);
      imageView.setLayoutParams(params);
    }
    ViewPager pagerView = (ViewPager)container;
    pagerView.addView(itemView);
    return itemView;
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    // An identity check is enough because instantiateItem returns the very view it added.
    return arg0 == arg1;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}

  @Override
  public Parcelable saveState() {
    // Returning null means the pager keeps no adapter state across recreation.
    return null;
  }

  @Override
  public void startUpdate(View container) {}
}
