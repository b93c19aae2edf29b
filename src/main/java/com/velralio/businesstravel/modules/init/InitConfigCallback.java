/*
 * Response handler for the request InitActivity's fetchConfig sends. It keeps the activity, and
 * its onComplete takes no action.
 */
package com.velralio.businesstravel.modules.init;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.common.EmptyResponseHandler;

class InitConfigCallback extends EmptyResponseHandler {
	
	final InitActivity activity;
	
	InitConfigCallback(InitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RequestTask request) {
	}
}
