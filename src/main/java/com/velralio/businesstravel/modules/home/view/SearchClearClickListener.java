/*
 * When the field's clear control is tapped, empties the suggestion list and sends message 0 so the
 * adapter redraws it empty.
 */
package com.velralio.businesstravel.modules.home.view;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

	final SearchKeywordView owner;

	SearchClearClickListener(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.suggestions.clear();
		owner.handler.sendEmptyMessage(0);
	}
}
