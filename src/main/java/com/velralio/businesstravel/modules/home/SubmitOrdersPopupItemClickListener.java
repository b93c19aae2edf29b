/*
 * Applies an arrival time chosen in the ArrivalDateDialog. It stores the value and label found at
 * the same position in timeValues and timeLabels and shows the label. It then makes exactly one of
 * the submit, next and defray buttons visible, based on the rate plan's guarantee rules and the
 * activity's flags, and closes the dialog.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.modules.home.dialog.ArrivalDateDialog;

class SubmitOrdersPopupItemClickListener implements AdapterView.OnItemClickListener {

	final SubmitOrdersActivity activity;
	final ArrivalDateDialog dialog;

	SubmitOrdersPopupItemClickListener(SubmitOrdersActivity activity,
			ArrivalDateDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String dateLabel = (String) activity.timeLabels.get(position);

		activity.selectedTimeValue = (String) activity.timeValues.get(position);
		activity.selectedTimeLabel = dateLabel;

		activity.retainDateTextView.setText(dateLabel);

		// A null guaranteeRuleIds also passes this test, because "".equals(null) is false.
		if (!"".equals(activity.ratePlanInfo.guaranteeRuleIds)
				&& activity.ratePlanInfo.guaranteeRules.size() > 0
				&& !activity.guaranteeRequired && !activity.timeGuarantee) {
			activity.submitButton.setVisibility(View.GONE);
			activity.nextButton.setVisibility(View.VISIBLE);
			activity.defrayButton.setVisibility(View.GONE);
		} else {
			if (activity.isGuaranteeWindow()) {
				if (dateLabel.contains("担保")) {
					activity.submitButton.setVisibility(View.GONE);
					activity.nextButton.setVisibility(View.VISIBLE);
					activity.defrayButton.setVisibility(View.GONE);
				} else {
					// Both halves of this test hold exactly when guaranteeRequired is true. For
					// example, with guaranteeRoomCount 2, roomCount 3 shows next and roomCount 1
					// shows submit.
					if (((activity.guaranteeRequired && !activity.timeGuarantee)
							|| (activity.guaranteeRequired && activity.timeGuarantee))
							&& activity.roomCount >= activity.guaranteeRoomCount) {
						activity.submitButton.setVisibility(View.GONE);
						activity.nextButton.setVisibility(View.VISIBLE);
						activity.defrayButton.setVisibility(View.GONE);
					} else {
						activity.submitButton.setVisibility(View.VISIBLE);
						activity.nextButton.setVisibility(View.GONE);
						activity.defrayButton.setVisibility(View.GONE);
					}
				}
			} else {
				activity.submitButton.setVisibility(View.VISIBLE);
				activity.nextButton.setVisibility(View.GONE);
				activity.defrayButton.setVisibility(View.GONE);
			}
		}

		// The dialog is cancelled only after the buttons are set, on every path.
		dialog.cancel();
	}
}
