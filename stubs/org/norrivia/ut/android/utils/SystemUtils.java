/* Stand-in for the UT device-info library: the first hardware address of this machine's interfaces. */
package org.norrivia.ut.android.utils;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtils {

	public static String getMacAddress() {
		try {
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = face.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder text = new StringBuilder();
					for (byte b : mac) {
						text.append(text.length() == 0 ? "" : ":").append(String.format("%02x", b));
					}
					return text.toString();
				}
			}
		} catch (Exception e) {
			// no interface to read
		}
		return "";
	}
}
