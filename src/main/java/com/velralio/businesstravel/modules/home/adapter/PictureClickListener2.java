/*
 * Its onClick does nothing; attached to the picture wait layer, it only makes that layer consume
 * taps.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.view.View;

/**
 * 
 * @Title: PictureClickListener2
 * @Description: (酒店图片)点击事件
 */
class PictureClickListener2 implements View.OnClickListener{
	
	final HotelPictureAdapter owner;
	
	PictureClickListener2(HotelPictureAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// 仅拦截等待层的点击，不做处理
	}
}
