/*
 * Lowers the room count by one on click and updates which of the increase and decrease views are
 * enabled. When each room takes its own name, it also drops a guest name field. It then refreshes
 * the action buttons.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class SubmitOrdersRoomDecreaseClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersRoomDecreaseClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.roomCount--;
		if (activity.maxRoomCount == activity.roomCount) {
			if (activity.subImageView.isEnabled()) {
				activity.subImageView.setEnabled(false);
				activity.addImageView.setEnabled(true);
			}
		} else {
			if (!activity.subImageView.isEnabled()) {
				activity.subImageView.setEnabled(true);
			}

			if (!activity.addImageView.isEnabled()) {
				activity.addImageView.setEnabled(true);
			}
		}

		if (activity.perRoomPerName) {
			activity.removeLiveNameField();
		}

		// refreshButtons runs last so it sees the new count and fields.
		activity.refreshButtons();
	}
}
