/*
 * Turns a finished room-list request into rows on HotelDetailActivity: it stores the result as
 * hotelPrice, flattens every room's rate plans into listItems in room order, and sends message 0
 * to refresh the adapter.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.RoomListHandler;

class HotelDetailPriceUpdater implements Runnable {

	final HotelDetailPriceCallback owner;
	final RequestTask result;
	
	HotelDetailPriceUpdater(HotelDetailPriceCallback owner, RequestTask result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public void run() {
		owner.activity.hotelPrice = ((RoomListHandler) result).rooms;
		
		owner.activity.listItems.clear();
		for (int i = 0; i < owner.activity.hotelPrice.roomList.size(); i++) {
			owner.activity.listItems.addAll(owner.activity.hotelPrice.roomList.get(i).ratePlans);			
		}
		
		// With no rooms, or rooms that have no rate plans, one placeholder string row is shown
		// instead.
		if (owner.activity.listItems.size() == 0) {
			owner.activity.listItems.add("暂无酒店报价信息");
		}
		
		owner.activity.handler.sendEmptyMessage(0);	
	}

}
