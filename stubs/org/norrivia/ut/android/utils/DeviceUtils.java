/* Stand-in for the UT device-info library: the phone's IMEI and IMSI, as the telephony service reports them. */
package org.norrivia.ut.android.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	public static String getImei(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
	}

	public static String getImsi(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
}
