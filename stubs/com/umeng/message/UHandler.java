/* Stand-in for the Umeng push SDK: a handler for push messages. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {

	void handleMessage(Context context, UMessage message);
}
