package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped station as the "Poi" extra and closes the screen. The list shows the
 * stations in the order of pois, so the position indexes pois directly.
 */
class SubwayItemClickListener implements AdapterView.OnItemClickListener {

	final SelectSubwayActivity activity;

	SubwayItemClickListener(SelectSubwayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The caller must read the result back under this same "Poi" key.
		data.putExtra("Poi", activity.pois.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		// The result is set first, so it is already attached when the screen closes through the
		// activity's closeActivity().
		activity.closeActivity();
	}

}
