/*
 * Handles the owning view's messages. Message 0 tells the adapter that its suggestions list
 * changed, and returning false lets the Handler process the message further too.
 */
package com.velralio.businesstravel.modules.home.view;

import android.os.Handler;
import android.os.Message;

class SearchResultHandlerCallback implements Handler.Callback {
	final SearchKeywordView owner;

	SearchResultHandlerCallback(SearchKeywordView owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.adapter.notifyDataSetChanged();
			break;
		}
		return false;
	}
}
