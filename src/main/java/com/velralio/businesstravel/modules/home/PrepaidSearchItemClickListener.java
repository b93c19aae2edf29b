/*
 * Opens HotelDetailActivity for the tapped result. It passes the adapter's item at that position,
 * cast to HotelDocs, as "hotelDocs" and the current search filter type as "product". The item must
 * be a HotelDocs or the cast fails.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.model.HotelDocs;

class PrepaidSearchItemClickListener implements AdapterView.OnItemClickListener {

	final PrepaidHotelSearchResultActivity activity;

	PrepaidSearchItemClickListener(PrepaidHotelSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, HotelDetailActivity.class);
		intent.putExtra("hotelDocs",
				(HotelDocs) activity.adapter.getItem(position));
		intent.putExtra("product",
				activity.currentHotelSearchCondition.filterType);
		activity.startActivity(intent);
	}
}
