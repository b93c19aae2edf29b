/*
 * Shows the guide images in a swipeable pager. GuidePagerAdapter builds one page per image.
 * GuidePageListener waits for the last page to be selected and then makes its image open the home
 * screen.
 */
package com.velralio.businesstravel.modules.init;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.modules.init.guide.GuidePagerAdapter;

public class GuideActivity extends BaseActivity {

  /**
   * Page order and page count come from this array, and GuidePageListener uses its length to find
   * the last index.
   */
  int[] guideImages = new int[] { R.drawable.guide_pic1, R.drawable.guide_pic2,
      R.drawable.guide_pic3 };

  ViewPager pager;

  private GuidePagerAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    pager = (ViewPager)findViewById(R.id.viewPager);
    adapter = new GuidePagerAdapter(context, guideImages, pager);
    // Every page stays a child, in page order, so GuidePageListener finds the last one by index.
    pager.setOffscreenPageLimit(guideImages.length - 1);
    pager.setAdapter(adapter);
    pager.setOnPageChangeListener(new GuidePageListener(this));
  }
}
