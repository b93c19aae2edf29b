/*
 * Replaces the discount list with the single loaded profile and refreshes the adapter directly
 * instead of through a handler message.
 */
package com.velralio.businesstravel.modules.home;

class HotelRoomUpdater implements Runnable {

	final HotelRoomCallback owner;
	
	HotelRoomUpdater(HotelRoomCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.discountList.clear();
		owner.activity.discountList.add(owner.profile);
		owner.activity.adapter.notifyDataSetChanged();
	}

}
