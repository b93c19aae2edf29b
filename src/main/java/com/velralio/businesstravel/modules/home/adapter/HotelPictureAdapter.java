/*
 * Shows hotel pictures one per page in a swipeable pager with zoomable image views. For each page,
 * instantiateItem inflates a page layout and shows a wait layer over the image. It then starts an
 * asynchronous load through ImageLoader, passing a PictureLoadListener that holds that page's wait
 * layer and image view, so the callback updates the right page. setPrimaryItem keeps the pager's
 * mCurrentView pointing at the image of the page being shown. A PictureClickListener2 on the wait
 * layer does nothing itself, but it lets the layer take taps while the picture loads.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.support.jhf.touchimageview.GalleryViewPager;
import com.android.support.jhf.touchimageview.TouchImageView;
import com.android.support.jhf.touchimageview.BasePagerAdapter;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Address;

import java.util.List;

/**
 * 
 * @title HotelPictureAdapter
 * @description 酒店图片翻页查看
 *
 */
public class HotelPictureAdapter extends BasePagerAdapter{
	
	/**
	 * Held as the caller's list. getCount returns its size, and the city field of the entry at a
	 * position is used as that page's image URI.
	 */
	private List<Address> pictures;
	private Context context;
	
	private ELongBusinessTravelApplication application;
	
	public HotelPictureAdapter(Context context, List<Address> lists) {
		super(context, null);
		pictures = lists;
		this.context = context;
		// The cast throws ClassCastException unless the application object is an
		// ELongBusinessTravelApplication; imageConfig is read from it for every load.
		application = (ELongBusinessTravelApplication)context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return pictures.size();
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// After the base call, the pager's mCurrentView field is pointed at the current page's
		// TouchImageView, so it tracks whichever page is primary.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager)container).mCurrentView = (TouchImageView) ((View) object).findViewById(R.id.touchImageView);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with a null parent, so the page is attached only by the addView call below.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_picture, null);
		
		TouchImageView imageView = (TouchImageView) view.findViewById(R.id.touchImageView);
		
		ViewGroup waitLayout = (ViewGroup) view.findViewById(R.id.waitLayout);
		// Registering a click listener makes the wait layer clickable, so it absorbs taps on the
		// page until the load completes.
		waitLayout.setOnClickListener(new PictureClickListener2(this));
		waitLayout.setVisibility(View.VISIBLE);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		
		/**
		 * 加载图片，加载期间显示等待层
		 */
		ImageLoader.getInstance().loadImage(pictures.get(position).city, 
				application.imageConfig,
				new PictureLoadListener(this, waitLayout, imageView));
		
		// The returned page view is the object that setPrimaryItem later searches for the
		// touchImageView.
		container.addView(view, 0);
		
		return view;
	}

}
