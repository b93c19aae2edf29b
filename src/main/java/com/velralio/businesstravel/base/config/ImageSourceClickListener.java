package com.velralio.businesstravel.base.config;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row 0 of the picker sheet takes a photo, row 1 opens the gallery.
 */
class ImageSourceClickListener implements AdapterView.OnItemClickListener {

	final AppConfig picker;

	ImageSourceClickListener(AppConfig picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This depends on the item order in AppConfig.show(): camera first, then gallery. Any row
		// other than 0 opens the gallery.
		if (position == 0) {
			picker.takePhoto();
		} else {
			picker.pickFromGallery();
		}
	}
}
