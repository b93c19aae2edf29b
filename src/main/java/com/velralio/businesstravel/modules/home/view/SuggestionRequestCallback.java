package com.velralio.businesstravel.modules.home.view;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.BusinessAreaListHandler;

class SuggestionRequestCallback extends BusinessAreaListHandler {

	final SearchKeywordView owner;

	SuggestionRequestCallback(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(RequestTask requestTask) {
		// The results list is replaced here, while the matching suggestion text is rebuilt on the
		// UI thread.
		owner.results = ((BusinessAreaListHandler) requestTask).businessAreas;
		ThreadUtil.post(new SuggestionBuildRunnable(this));
	}

}
