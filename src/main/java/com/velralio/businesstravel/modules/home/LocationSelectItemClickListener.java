/*
 * Handles a tapped row in the location picker according to selectedTab. Tabs 0, 1 and 3 return the
 * chosen Poi to the caller as the "Poi" extra and close. Tab 2 opens SelectSubwayActivity with
 * that row's POIs. The position indexes straight into the active tab's list, so that tab's adapter
 * must show the same list in the same order.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Poi;

import java.util.ArrayList;

class LocationSelectItemClickListener implements AdapterView.OnItemClickListener {

	final HotelLocationSelectActivity activity;
	
	LocationSelectItemClickListener(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent();
		if (activity.selectedTab == 0) {
			// Tab 0 reads nearbyPois, tab 1 reads districtPois and tab 3 reads subwayPois; any
			// other selectedTab value does nothing.
			data.putExtra("Poi", activity.nearbyPois.get(position));
			activity.setResult(Activity.RESULT_OK, data);
			activity.closeActivity();
		} else if (1 == activity.selectedTab) {
			data.putExtra("Poi", activity.districtPois.get(position));
			activity.setResult(Activity.RESULT_OK, data);
			activity.closeActivity();;
		} else if (2 == activity.selectedTab) {
			// Tab 2 rows are brandList regions. The row's brands go in the "Pois" extra with
			// request code 0, and the cast needs that list to be an ArrayList.
			data.setClass(activity.context, SelectSubwayActivity.class);
			data.putExtra("Pois", (ArrayList<Poi>) activity.brandList.get(position).brands);
			activity.startActivityForResult(data, 0);
			activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
		} else if (3 == activity.selectedTab) {
			data.putExtra("Poi", activity.subwayPois.get(position));
			activity.setResult(Activity.RESULT_OK, data);
			activity.closeActivity();
		}
	}
}
