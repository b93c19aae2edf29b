/*
 * Click listener built for each room row. On each click it hands the room, the play button view
 * and the row position to the owning adapter's playRecord.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.view.View;

import com.velralio.businesstravel.model.Flight;

/**
 * 房间点击监听
 */
class RoomClickListener implements View.OnClickListener {
    final HotelDetailAdapter owner;
    /**
     * 当前点击房型
     */
    final Flight room;

    /**
     * 播放按钮视图
     */
    final View view;

    /**
     * 位置
     */
    final int position;

    /**
     * 初始化房间点击监听
     *
     * @param room
     *            当前点击房型
     * @param view
     *            播放按钮视图
     * @param position
     *            位置
     */
    RoomClickListener(HotelDetailAdapter owner, Flight room, View view, int position) {
        this.owner = owner;
        this.room = room;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The view stored at construction is passed on, not the clicked view v.
        owner.playRecord(room, view, position);
    }
}
