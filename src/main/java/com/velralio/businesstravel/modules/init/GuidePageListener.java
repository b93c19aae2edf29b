/*
 * Watches page changes in the guide pager and acts only when the last page is selected, at which
 * point it attaches GuideClickListener to that page's image.
 */
package com.velralio.businesstravel.modules.init;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.velralio.businesstravel.R;

class GuidePageListener implements ViewPager.OnPageChangeListener {

  final GuideActivity activity;

  GuidePageListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {}

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {}

  @Override
  public void onPageSelected(int position) {
    if (activity.guideImages.length - 1 == position) {
      // With three images, selecting position 2 looks up child 2. A null child means no click
      // listener is set on this selection.
      View itemView = activity.pager.getChildAt(position);
      if (itemView != null) {
        ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView);
        imageView.setOnClickListener(new GuideClickListener(this));
      }
    }
  }
}
