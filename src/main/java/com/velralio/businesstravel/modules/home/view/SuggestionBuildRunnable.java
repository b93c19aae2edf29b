package com.velralio.businesstravel.modules.home.view;

import android.text.TextUtils;

class SuggestionBuildRunnable implements Runnable {

	final SuggestionRequestCallback callback;

	SuggestionBuildRunnable(SuggestionRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// For each area the first non-empty of name, hotelName, businessName, shortName and districtsName is used, in that
		// order. The value may still be empty.
		callback.owner.suggestions.clear();
		for (int i = 0; i < callback.owner.results.size(); i++) {
			String value = callback.owner.results.get(i).name;
			if (TextUtils.isEmpty(value))
				value = callback.owner.results.get(i).hotelName;
			if (TextUtils.isEmpty(value))
				value = callback.owner.results.get(i).businessName;
			if (TextUtils.isEmpty(value))
				value = callback.owner.results.get(i).shortName;
			if (TextUtils.isEmpty(value))
				value = callback.owner.results.get(i).districtsName;
			callback.owner.suggestions.add(value);
		}
		callback.owner.handler.sendEmptyMessage(0);
	}
}
