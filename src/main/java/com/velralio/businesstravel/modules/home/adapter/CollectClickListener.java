/*
 * Click listener bound to one hotel and its favourite icon. On each click it passes both to the
 * owning HotelDetailAdapter's onCollectClick.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velralio.businesstravel.model.HotelInfo;

class CollectClickListener implements View.OnClickListener {
    final HotelDetailAdapter owner;
    /**
     * 当前酒店
     */
    final HotelInfo hotel;
    /**
     * 收藏图标
     */
    final ImageView imageView;

    CollectClickListener(HotelDetailAdapter owner, HotelInfo hotel, ImageView imageView) {
        this.owner = owner;
        this.hotel = hotel;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        owner.onCollectClick(hotel, imageView);
    }
}
