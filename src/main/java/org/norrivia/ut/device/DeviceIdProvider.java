/*
 * Returns the id from DeviceIdUtils, or a fixed string of f characters when that lookup returns
 * null; an empty id passes through unchanged.
 */
package org.norrivia.ut.device;

import android.content.Context;

import utdid.lib.device.util.DeviceIdUtils;

public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        String deviceId = DeviceIdUtils.getUtdid(context);
        if (deviceId == null) {
            return "ffffffffffffffffffffffff";
        }
        return deviceId;
    }
}
