/* Stand-in for the Baidu location SDK: reports the fix set by -Dbaidu.location=latitude,longitude[,city] (bd09ll), else a failed fix (0,0, no city). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	/** JVM property holding the device's position: "latitude,longitude" or "latitude,longitude,city". */
	public static final String FIX_PROPERTY = "baidu.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = readFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/** The stand-in reads its fix from the JVM property, so it needs nothing from the context. */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Starts locating; the first fix is delivered on the main thread. */
	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private BDLocation readFix() {
		String value = System.getProperty(FIX_PROPERTY);
		if (value != null) {
			String[] parts = value.split(",", 3);
			if (parts.length >= 2) {
				try {
					double latitude = Double.parseDouble(parts[0].trim());
					double longitude = Double.parseDouble(parts[1].trim());
					String city = (option.needAddress && parts.length == 3) ? parts[2].trim() : null;
					return new BDLocation(latitude, longitude, city);
				} catch (NumberFormatException e) {
					// not a position: reported as a failed fix below
				}
			}
		}
		return new BDLocation(0, 0, null);
	}
}
