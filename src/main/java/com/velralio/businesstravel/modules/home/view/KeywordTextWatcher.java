/*
 * Drives the suggestion list from edits to the keyword field; only onTextChanged acts.
 */
package com.velralio.businesstravel.modules.home.view;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher implements TextWatcher {

	final SearchKeywordView owner;

	KeywordTextWatcher(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String keyword = s.toString();
		// An empty keyword, or text set through setKeyword (presetKeyword non-null), empties the
		// list and refreshes the adapter instead of querying. presetKeyword is reset afterwards,
		// so only that one change is skipped.
		if (keyword.equals("") || owner.presetKeyword != null) {
			owner.suggestions.clear();
			owner.handler.sendEmptyMessage(0);
		} else {
			owner.requestSuggestions(keyword);
		}
		owner.presetKeyword = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
