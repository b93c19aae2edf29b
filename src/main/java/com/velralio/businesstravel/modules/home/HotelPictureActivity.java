/*
 * Shows a swipeable gallery of hotel pictures. The list of Address items comes from the "images"
 * extra, or from saved state after recreation, and is handed to a HotelPictureAdapter on a
 * GalleryViewPager. The title bar starts with the first picture's detail text and a "1/N" counter.
 * Page changes go to a HotelPicturePageListener built with this activity. The list is saved under
 * the same "images" key.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Bundle;
import android.view.View;

import com.android.support.jhf.touchimageview.GalleryViewPager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Address;
import com.velralio.businesstravel.modules.home.adapter.HotelPictureAdapter;

import java.util.ArrayList;

/**
 * 酒店图片预览
 */
public class HotelPictureActivity extends BaseActivity {
	ArrayList<Address> pictures;
	private HotelPictureAdapter picturesAdapter;

	private GalleryViewPager galleryViewPager;
	TitleNavBarView titleNavBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_picture);
		initViews();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initViews() {
		if (savedState == null) {
			pictures = (ArrayList<Address>) getIntent().getSerializableExtra("images");
		} else {
			pictures = (ArrayList<Address>) savedState.getSerializable("images");
		}
		galleryViewPager = (GalleryViewPager) findViewById(R.id.viewPager);
		picturesAdapter = new HotelPictureAdapter(context, pictures);
		galleryViewPager.setAdapter(picturesAdapter);
		// The title bar is set up after the adapter because it reads pictures, which must hold at
		// least one entry for get(0).
		initTitleBar();
		initListeners();
	}

	@Override
	protected void initListeners() {
		galleryViewPager.setOnPageChangeListener(new HotelPicturePageListener(this));
	}

	@Override
	protected void initTitleBar() {
		titleNavBar = (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
		// With five pictures whose first detail is "Lobby", the title reads "Lobby 1/5".
		titleNavBar.showMessage(pictures.get(0).detail + " 1/" + pictures.size());
		titleNavBar.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBar.setLeftButton(0, "返回", R.color.text_blue);
		titleNavBar.setLeftClickListener(new HotelPictureCloseListener(this));
		titleNavBar.setRightLayoutVisibility(View.INVISIBLE);// 隐藏右边功能区域
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("images", pictures);
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			pictures = (ArrayList<Address>) savedInstanceState.getSerializable("images");
		}
	}

}
