/*
 * Click listener that opens HotelPictureActivity with the hotel's image list, or shows a toast
 * when the hotel has no images.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Intent;
import android.view.View;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.model.HotelInfo;
import com.velralio.businesstravel.modules.home.HotelPictureActivity;
import com.umeng.a.b_2;

class PictureClickListener implements View.OnClickListener {
    final HotelDetailAdapter owner;
    /**
     * 当前酒店
     */
    final HotelInfo hotel;

    PictureClickListener(HotelDetailAdapter owner, HotelInfo hotel) {
        this.owner = owner;
        this.hotel = hotel;
    }

    @Override
    public void onClick(View v) {
        /* 酒店图片 */
        b_2.c(owner.context, "Hotel_Image");
        // The b_2.c call above runs on every click, before the empty check. hotel.images must not
        // be null, because its size is read directly.
        if (hotel.images.size() == 0) {
            ToastUtil.showToast(owner.context, "暂时没有酒店图片");
        } else {
            Intent intent = new Intent(owner.context, HotelPictureActivity.class);
            intent.putExtra("images", hotel.images);
            owner.context.startActivity(intent);
        }
    }
}
