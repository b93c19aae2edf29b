/*
 * Either closes the open keyword panel or, when it is hidden, opens the hotel location picker for
 * the current department. A tap never does both, so with the panel open the first tap only hides
 * it.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.modules.home.HotelLocationSelectActivity;

class LocationSelectClickListener implements View.OnClickListener {

	final BaseHotelResultActivity activity;

	LocationSelectClickListener(BaseHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.searchKeywordView.getVisibility() == View.VISIBLE) {
			activity.hideSearchView();
		} else {
			Intent intent = new Intent(activity.context, HotelLocationSelectActivity.class);
			// The department goes out under the "city" extra with request code 2, which the result
			// handling must match. The transition call follows startActivityForResult so that it
			// applies to this launch.
			intent.putExtra("city", activity.currentHotelSearchCondition.department);
			activity.startActivityForResult(intent, 2);
			activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_alpha_fixed);
		}

	}

}
