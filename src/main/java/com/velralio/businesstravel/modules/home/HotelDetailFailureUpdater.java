/*
 * Replaces the detail list's rows with one no-quote placeholder string and sends message 0 so the
 * handler refreshes the adapter.
 */
package com.velralio.businesstravel.modules.home;

class HotelDetailFailureUpdater implements Runnable {

	final HotelDetailFailureCallback owner;
	
	HotelDetailFailureUpdater(HotelDetailFailureCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.listItems.clear();
		if (owner.activity.listItems.size() == 0) {
			owner.activity.listItems.add("暂无酒店报价信息");
		}
		owner.activity.handler.sendEmptyMessage(0);
	}

}
