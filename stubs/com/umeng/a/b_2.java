/* Stand-in for the Umeng analytics SDK (MobclickAgent, under the obfuscated name the app calls): events are recorded nowhere. */
package com.umeng.a;

import android.content.Context;

public class b_2 {

	/** onEvent(context, eventId): the stand-in sends no analytics, so the event is dropped. */
	public static void c(Context context, String eventId) {
	}
}
