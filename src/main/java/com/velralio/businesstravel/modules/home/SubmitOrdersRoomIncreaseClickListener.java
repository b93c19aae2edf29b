/*
 * Raises the room count by one on click and adds a guest name field when each room takes its own
 * name. It disables the increase view once the count reaches the rate plan's maxBooking.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class SubmitOrdersRoomIncreaseClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersRoomIncreaseClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Falls back to 6 rooms when maxBooking is missing or not a number.
		int maxRoomCount = 6;

		try {
			maxRoomCount = Integer.parseInt(activity.ratePlanInfo.maxBooking);
		} catch (Exception e) {
		}
		activity.roomCount++;

		if (activity.perRoomPerName) {
			activity.addLiveNameField();
		}

		// With maxBooking "3", going from 2 to 3 rooms disables increase and enables decrease;
		// lower counts keep both views enabled.
		if (activity.roomCount == maxRoomCount) {
			if (activity.addImageView.isEnabled()) {
				activity.addImageView.setEnabled(false);
				activity.subImageView.setEnabled(true);
			}
		} else {
			if (!activity.addImageView.isEnabled()) {
				activity.addImageView.setEnabled(true);
			}
			if (!activity.subImageView.isEnabled()) {
				activity.subImageView.setEnabled(true);
			}
		}
		activity.refreshButtons();
	}
}
