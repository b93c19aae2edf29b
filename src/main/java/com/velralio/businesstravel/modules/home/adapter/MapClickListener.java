/*
 * Click listener that opens HotelLocationMapActivity for one hotel, passing the hotel's name and
 * two coordinates as extras.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.model.HotelInfo;
import com.velralio.businesstravel.modules.home.HotelLocationMapActivity;

class MapClickListener implements View.OnClickListener {
    final HotelDetailAdapter owner;
    final HotelInfo hotel;

    MapClickListener(HotelDetailAdapter owner, HotelInfo hotel) {
        this.owner = owner;
        this.hotel = hotel;
    }

    @Override
    public void onClick(View v) {
        /* 酒店位置 */
        Intent intent = new Intent(owner.context, HotelLocationMapActivity.class);
        // The second coordinate field is sent under GoogleLng and the first under GoogleLat.
        intent.putExtra("GoogleLng", hotel.latlng1Coordinate);
        intent.putExtra("GoogleLat", hotel.latlng0Coordinate);
        intent.putExtra("HotelName", hotel.hotelName);
        // The activity is started through the adapter's context with no extra flags, so that
        // context is expected to be an Activity.
        owner.context.startActivity(intent);
    }
}
