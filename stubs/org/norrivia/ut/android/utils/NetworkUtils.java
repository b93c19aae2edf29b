/* Stand-in for the UT device-info library: the network type and, on mobile data, its subtype. */
package org.norrivia.ut.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static String[] getNetworkState(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return new String[] {"Unknown", "Unknown"};
		}
		if (network.getType() == ConnectivityManager.TYPE_WIFI) {
			return new String[] {"Wi-Fi", ""};
		}
		return new String[] {"2G/3G", network.getSubtypeName()};
	}
}
