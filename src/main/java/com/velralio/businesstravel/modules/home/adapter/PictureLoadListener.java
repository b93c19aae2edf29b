/*
 * Image loader callback bound to one pager page. It shows the page's wait layer when loading
 * starts. When loading completes, it puts the bitmap into that page's TouchImageView and hides the
 * layer. Both views are captured at construction by HotelPictureAdapter.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.android.support.jhf.touchimageview.TouchImageView;

/**
 * 
 * @title PictureLoadListener
 * @description 图片加载回调：加载中显示等待层，完成后显示图片
 *
 */
class PictureLoadListener extends SimpleImageLoadingListener{

	final HotelPictureAdapter owner;
	final ViewGroup waitLayout;
	final TouchImageView imageView;
	
	PictureLoadListener(HotelPictureAdapter adapter,
			ViewGroup mWaitLayout,
			TouchImageView mImageView){
		
		super();
		owner = adapter;
		waitLayout = mWaitLayout;
		imageView = mImageView;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		waitLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		// Uses the image view captured at construction, not the callback's view argument, since
		// the load was started without a target view.
		imageView.setImageBitmap(loadedImage);
		waitLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}
}
