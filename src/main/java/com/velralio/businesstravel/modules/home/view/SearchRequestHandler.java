/*
 * Transfer listener passed with each suggestion request. It adds nothing to
 * TransferListenerAdapter and only keeps the owning view.
 */
package com.velralio.businesstravel.modules.home.view;

import com.android.support.jhf.http.TransferListenerAdapter;

class SearchRequestHandler extends TransferListenerAdapter {

	final SearchKeywordView owner;

	SearchRequestHandler(SearchKeywordView owner) {
		this.owner = owner;
	}
}
