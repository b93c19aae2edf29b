/*
 * Posted once the nearby POIs are ready: it shows the nearby tab and selects the button1 tab by
 * its fixed id.
 */
package com.velralio.businesstravel.modules.home;

import com.velralio.businesstravel.R;

class LocationSelectRefreshRunnable implements Runnable {

	final LocationSelectDataCallback owner;
	
	LocationSelectRefreshRunnable(LocationSelectDataCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.showNearbyTab();
		owner.activity.selectTab(R.id.button1);
	}

}
