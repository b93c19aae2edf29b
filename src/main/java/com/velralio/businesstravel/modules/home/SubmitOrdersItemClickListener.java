/*
 * Fills the phone field from a bottom-list choice. The tapped position indexes items, whose
 * entries must be DialogItem, and that item's text replaces the field's content.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.base.dialog.BottomListDialog.DialogItem;

import java.util.List;

class SubmitOrdersItemClickListener implements AdapterView.OnItemClickListener {

	final SubmitOrdersActivity activity;
	final List items;

	SubmitOrdersItemClickListener(SubmitOrdersActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DialogItem item = (DialogItem) items.get(position);
		activity.phoneEditText.getEditText().setText(item.text);
	}

}
