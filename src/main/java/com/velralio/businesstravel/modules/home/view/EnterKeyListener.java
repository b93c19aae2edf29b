/*
 * Swallows the Enter key in the keyword field: returning true marks the event as handled. Other
 * keys pass through.
 */
package com.velralio.businesstravel.modules.home.view;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

	final SearchKeywordView owner;

	EnterKeyListener(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}
}
