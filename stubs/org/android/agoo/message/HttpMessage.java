/*
 * Stand-in for the Agoo push channel (Umeng push transport): the HTTP channel. The push server can't
 * be had here; push() plays its side and hands a response body to every started channel through the
 * first commit's MessageCallback, as the channel's poll would.
 */
package org.android.agoo.message;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpMessage extends AbsMessage {

	private static final List<HttpMessage> STARTED = new CopyOnWriteArrayList<>();

	public HttpMessage(Context context, MessageHandler listener) {
		super(context, listener);
	}

	/** The push server's side: one response body for every started channel. */
	public static void push(String responseBody) {
		for (HttpMessage channel : STARTED) {
			new MessageCallback(channel).onSuccess(responseBody);
		}
	}

	@Override
	public void start() {
		STARTED.add(this);
	}

	@Override
	public boolean isAvailable() {
		return STARTED.contains(this);
	}

	@Override
	public void stop() {
		STARTED.remove(this);
	}
}
