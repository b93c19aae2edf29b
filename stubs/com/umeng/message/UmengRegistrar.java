/* Stand-in for the Umeng push SDK: the registration id PushAgent.enable() gave this device, "" before that. */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getApplicationContext()
				.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
				.getString(PushAgent.KEY_REGISTRATION_ID, "");
	}
}
