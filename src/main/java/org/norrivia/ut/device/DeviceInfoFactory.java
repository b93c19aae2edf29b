/*
 * Builds one process-wide DeviceInfo. Identity fields are loaded from a key-value store, or
 * regenerated when they are absent or when the DeviceIdUtils id has changed. Hardware, app,
 * locale, display and network details are then read from Android. getInfo is the entry point and
 * memoizes its result in a static field. The identity is persisted under the keys EI, SI, UTDID,
 * DID, timestamp and S, with a checksum of it used as the session value.
 */
package org.norrivia.ut.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.zip.Adler32;

import utdid.lib.device.util.DeviceIdUtils;
import org.norrivia.ut.store.core.KeyValueStore;
import org.norrivia.ut.store.provider.StoreProvider;
import org.norrivia.ut.android.utils.DeviceUtils;
import org.norrivia.ut.android.utils.NetworkUtils;
import org.norrivia.ut.android.utils.StringUtils;
import org.norrivia.ut.android.utils.SystemUtils;

public class DeviceInfoFactory {
	private static DeviceInfo cachedDeviceInfo = null;

	static String secret = "YOUR_SECRET_KEY";
	/**
	 * Guards only the regeneration block in createInfo.
	 */
	final static Object lock = new Object();

	// Adler32 checksum over the identifying fields of the device info
	static long computeChecksum(DeviceInfo info) {

		if(info != null) {
			// Concatenates utdid, did, timestamp, imsi and imei with no separators; because the
			// timestamp always formats to digits, the string is never empty once info is non-null.
			String data = String.format("%s%s%s%s%s",info.getUtdid(),info.getDid(),info.getTimestamp(),info.getImsi(),info.getImei());

			if(!StringUtils.isEmpty(data)) {
				Adler32 c = new Adler32();
				c.reset();
				c.update(data.getBytes());
				return c.getValue();
			}
		}
		return 0;
	}

	/**
	 * Returns a DeviceInfo only when EI, SI, UTDID and DID are all non-empty in the store;
	 * otherwise it returns null, which makes createInfo regenerate. timestamp and S are copied as
	 * stored.
	 */
	static DeviceInfo readCachedInfo(Context context) {
		if(context != null) {
			KeyValueStore store = StoreProvider.getStore(context);
			if(store != null) {
				String oldEi = store.getString("EI");
				String oldSi = store.getString("SI");
				String utdid = store.getString("UTDID");
				String did = store.getString("DID");
				long timestamp = store.getLong("timestamp");
				long session = store.getLong("S");
				if(!StringUtils.isEmpty(oldEi) && !StringUtils.isEmpty(oldSi) && !StringUtils.isEmpty(utdid) && !StringUtils.isEmpty(did)) {
					DeviceInfo deviceInfo = new DeviceInfo();
					deviceInfo.setDid(did);
					deviceInfo.setImei(oldEi);
					deviceInfo.setImsi(oldSi);
					deviceInfo.setUtdid(utdid);
					deviceInfo.setTimestamp(timestamp);
					deviceInfo.setSession(session);
					return deviceInfo;
				}
			}
		}
		return null;
	}

	/**
	 * Persists the six keys only when imei, imsi, utdid and did are all non-empty. A device whose
	 * IMEI lookup returns empty is never stored, so every regeneration gives it a fresh timestamp
	 * and session.
	 */
	static void writeCachedInfo(Context context, DeviceInfo info) {
		if(context != null && info != null) {
			KeyValueStore kv = StoreProvider.getStore(context);
			if(kv != null) {
				String ei = info.getImei();
				kv.getString("EI");
				String si = info.getImsi();
				kv.getString("SI");

				String utdid = info.getUtdid();
				String did = info.getDid();
				long timestamp = info.getTimestamp();
				long session = info.getSession();
				if(!StringUtils.isEmpty(ei) && !StringUtils.isEmpty(si) && !StringUtils.isEmpty(utdid) && !StringUtils.isEmpty(did)) {
					kv.putString("EI", ei);
					kv.putString("SI", si);

					kv.putString("UTDID", utdid);
					kv.putString("DID", did);
					kv.putLong("timestamp", timestamp);
					kv.putLong("S", session);
				}
			}
		}
	}

	/**
	 * Returns null for a null context or an empty DeviceIdUtils id. A stored record with the same
	 * utdid is returned as loaded. A missing record or a changed utdid produces a new record, with
	 * did equal to the IMEI and the current time, which is then written back.
	 */
	private static DeviceInfo createInfo(Context context) {
		if(context != null) {
			String utdid = DeviceIdUtils.getUtdid(context);
			if(!StringUtils.isEmpty(utdid)) {
				DeviceInfo info = readCachedInfo(context);
				boolean isRenew = false;
				if(info != null) {
					if(!info.getUtdid().equals(utdid)) {
						isRenew = true;
						info.setUtdid(utdid);
					}
				} else {
					isRenew = true;
				}
				if(isRenew) {
					synchronized(lock) {
						info = new DeviceInfo();
						final long timestamp = System.currentTimeMillis();
						String ei = DeviceUtils.getImei(context);
						String si = DeviceUtils.getImsi(context);
						info.setDid(ei);
						info.setImei(ei);
						info.setTimestamp(timestamp);
						info.setImsi(si);
						info.setUtdid(utdid);
						// Computed after all checksum inputs are set, so the stored S matches
						// them.
						info.setSession(computeChecksum(info));
						writeCachedInfo(context, info);
						return info;
					}
				} else {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Synchronized on the class, so concurrent first calls build only once. A missing telephony
	 * service or a SecurityException returns null without memoizing, though createInfo may already
	 * have stored a new identity.
	 */
	public static synchronized DeviceInfo getInfo(Context context) {

		final DeviceInfo info;
		if(cachedDeviceInfo!= null) {
			info = cachedDeviceInfo;
		} else if(context != null){

			info = createInfo(context);
			if(info != null) {
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
					if (telephonyManager == null){
						return null;
					}
					String mModel = android.os.Build.MODEL;
					info.setModel(mModel);

					try {
						PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
						String mAppVersionName = packInfo.versionName;
						int mAppVersionCode = packInfo.versionCode;
						info.setAppVersionCode("" + mAppVersionCode);
						info.setAppVersionName(mAppVersionName);
					} catch (PackageManager.NameNotFoundException e) {
						info.setAppVersionCode("Unknown");
						info.setAppVersionName("Unknown");
					}
					info.setBrand(Build.BRAND);
					info.setPlatform("Android");
					info.setOsVersion(Build.VERSION.RELEASE);


					Configuration mConfig = new Configuration();
					android.provider.Settings.System.getConfiguration(context.getContentResolver(), mConfig);
					if (mConfig != null && mConfig.locale != null) {
						info.setCountry(mConfig.locale.getCountry());
						info.setLocale(mConfig.locale.toString());

						Calendar cal = Calendar.getInstance(mConfig.locale);
						if(cal != null) {
							TimeZone tz = cal.getTimeZone();

							if(tz != null){
								// Integer division drops minutes: 19800000 ms (UTC+5:30) becomes
								// "5", and -10800000 becomes "-3".
								info.setTimezone(tz.getRawOffset() / (1000 * 60 * 60) + "");
							}else {
								info.setTimezone(8 + "");
							}
						}else {
							info.setTimezone(8 + "");
						}
					} else {
						// Without a locale, country and locale read "Unknown" and the offset
						// defaults to "8".
						info.setCountry("Unknown");
						info.setLocale("Unknown");
						info.setTimezone(8 + "");
					}

					try {
						DisplayMetrics dm = new DisplayMetrics();
						((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
						int mScreenWidth = dm.widthPixels;
						int mScreenHeight = dm.heightPixels;
						info.setWidth(mScreenWidth);
						info.setHeight(mScreenHeight);
						// swap so that the height is the larger side
						if (mScreenWidth > mScreenHeight) {
							// XOR swap without a temporary: 1920 by 1080 becomes 1080 and 1920, so
							// resolution reads "1920*1080" in either orientation.
							mScreenWidth = mScreenWidth ^ mScreenHeight;
							mScreenHeight = mScreenWidth ^ mScreenHeight;
							mScreenWidth = mScreenWidth ^ mScreenHeight;
						}
						info.setResolution(mScreenHeight + "*" + mScreenWidth);
					} catch (Exception e) {
						info.setResolution("Unknown");
					}

					try {
						String[] mNetwork = NetworkUtils.getNetworkState(context);
						info.setNetwork(mNetwork[0]);
						// Only a 2G/3G connection keeps the second element as detail; any other
						// type, or any exception, gives "Unknown".
						if (mNetwork[0].equals("2G/3G")) {
							info.setNetworkDetail(mNetwork[1]);
						} else {
							info.setNetworkDetail("Unknown");
						}
					} catch (Exception e) {
						info.setNetwork("Unknown");
						info.setNetworkDetail("Unknown");
					}

					String mOperator = telephonyManager.getNetworkOperatorName();
					info.setOperator(StringUtils.isEmpty(mOperator) ? "" : mOperator);
					info.setMac(SystemUtils.getMacAddress());
				} catch (SecurityException e) {
					return null;
				}
			}
			// A null from createInfo is stored too, leaving the cache empty so the next call
			// retries.
			cachedDeviceInfo = info;
		} else {
			info = null;
		}
		return info;
	}
}
