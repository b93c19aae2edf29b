/* Stand-in for the Umeng social SDK: the platform sign-ins kept on the device (app id, token, open id, expiry, uid per platform), in the "umeng_socialize" preferences. */
package com.umeng.socialize.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class SocializeDb {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
	}

	/** Keeps a QQ sign-in's answer: access token, open id and expiry, and the app id it was for. */
	public static void saveAuthInfo(Context context, JSONObject json) {
		prefs(context).edit().putString("access_token", json.optString("access_token"))
				.putString("openid", json.optString("openid")).putString("expires_in", json.optString("expires_in"))
				.putString("appid", json.optString("appid", prefs(context).getString("appid", ""))).apply();
	}

	/** Access token, open id and expiry of the kept sign-in, or null when there is none. */
	public static String[] getTokens(Context context) {
		SharedPreferences prefs = prefs(context);
		if (!prefs.contains("access_token") || prefs.getString("access_token", "").isEmpty()) {
			return null;
		}
		return new String[] { prefs.getString("access_token", ""), prefs.getString("openid", ""), prefs.getString("expires_in", "") };
	}

	public static String getAppId(Context context) {
		return prefs(context).getString("appid", "");
	}

	public static void saveAppId(Context context, String appId) {
		prefs(context).edit().putString("appid", appId).apply();
	}

	public static void saveToken(Context context, SHARE_MEDIA platform, String token, String secret) {
		prefs(context).edit().putString(platform + ".token", token).putString(platform + ".secret", secret).apply();
	}

	public static void saveUid(Context context, SHARE_MEDIA platform, String uid) {
		prefs(context).edit().putString(platform + ".uid", uid).apply();
	}

	/** Forgets the kept sign-in (the app id stays). */
	public static void clearTokens(Context context) {
		prefs(context).edit().remove("access_token").remove("openid").remove("expires_in").apply();
	}
}
