/* Stand-in for utdid: a unique device id, made once and kept in the app's preferences. */
package utdid.lib.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdUtils {

	public static synchronized String getUtdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
		String utdid = prefs.getString("utdid", null);
		if (utdid == null) {
			utdid = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
			prefs.edit().putString("utdid", utdid).commit();
		}
		return utdid;
	}
}
