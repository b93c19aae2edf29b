/*
 * Builds one device identifier by joining the IMEI, thirteen build-derived digits, ANDROID_ID, the
 * Wi-Fi MAC and the Bluetooth address, then hashing that string with MD5 into 32 uppercase hex
 * characters. The hash is computed in the constructor and kept in a static field. getInstance
 * creates the object once under double-checked locking, and getDeviceId only reads the stored
 * value. A source that is unavailable is not skipped: string concatenation turns the null into the
 * text "null".
 */
package com.android.support.jhf.helper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取设备唯一码
 * 在app的application中eg:
 * DeviceId deviceId_object = DeviceId.getInstance(getApplicationContext());
 * String device_id = deviceId_object.getDeviceId();
 */
public class DeviceId {
	private static DeviceId instance;
	private static Object lock = new Object();
	/**
	 * Static and overwritten by every constructor call, including direct calls to the public
	 * constructor that bypass getInstance.
	 */
	private static String deviceId = null;

	/**
	 * 采用单例模式获取deviceId
	 */
	public static DeviceId getInstance(Context context) {
		if(instance==null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// building an instance.
			synchronized(lock) {
				if(instance==null) {
					instance = new DeviceId(context);
				}
			}
		}
				
		return instance;
	}
	
	public DeviceId(Context context){ 
        computeDeviceId(context);
    }

    private void computeDeviceId(Context context) {
        //获得终端的IMEI标识
        TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String imeiString = phoneManager == null ? null : phoneManager.getDeviceId();

        StringBuilder sb = new StringBuilder();
        sb.append("35");
        // Each build field adds the last decimal digit of its length, so a MODEL of 7 characters
        // adds "7" and one of 12 adds "2". With the "35" prefix this part comes to 15 characters.
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.DISPLAY.length() % 10);
        sb.append(Build.HOST.length() % 10);
        sb.append(Build.ID.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER.length() % 10); //13 digits
        String buildInfo = sb.toString();

        //获得ANDROID_ID
        String androidIdstring = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        //终端WLAN的MAC地址
        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // The MAC is read only when both the Wi-Fi service and its connection info are present;
        // otherwise it is null.
        String macAddress = (wifi==null || wifi.getConnectionInfo()==null) ? null : wifi.getConnectionInfo().getMacAddress();

        //终端Bluetooth的MAC地址
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		String bluetoothAddress = bluetoothAdapter == null ? null : bluetoothAdapter.getAddress();

        //把以上几个标识联合起来形成终端设备标识
        String idstring = imeiString + buildInfo + androidIdstring + macAddress + bluetoothAddress;
        
        MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        digest.update(idstring.getBytes(), 0, idstring.length());
        //算得32位大写MD5码
        byte[] md5Bytes = digest.digest();
        String md5String = new String();
        int i;
        for (int offset = 0; offset < md5Bytes.length; offset++) {
        	// Masking with 0xFF turns the signed byte into 0–255. Values up to 0xF get a leading
        	// "0" so every byte yields two hex digits: byte 0x0A becomes "0a", then "0A" after
        	// upper-casing.
        	i = md5Bytes[offset] & 0xFF;
    	    if(i <= 0xF){
    	    	md5String += "0";
    	    }
    	    md5String += Integer.toHexString(i);
        }
        deviceId = md5String.toUpperCase();
    }
	
	public String getDeviceId() {
		return deviceId;
	}
}
