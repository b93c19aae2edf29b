/*
 * On a failed suggestion request, empties the suggestion list and sends message 0 so the list
 * shows nothing rather than stale entries. The failure details are ignored.
 */
package com.velralio.businesstravel.modules.home.view;

import com.android.support.jhf.http.ResponseCallback;

import org.apache.http.Header;

class SearchFailureListener implements ResponseCallback {
	final SearchKeywordView owner;

	SearchFailureListener(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		owner.suggestions.clear();
		owner.handler.sendEmptyMessage(0);
	}
}
