/* Stand-in for the Umeng social SDK: the listeners of sign-in (UMAuthListener), profile (UMDataListener; obfuscated names a()/a(int,Map) as the app calls them) and sharing (SnsPostListener). */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

	public interface UMAuthListener {
		void onStart(SHARE_MEDIA platform);

		/** The bundle holds "uid", "access_token" and "expires_in". */
		void onComplete(Bundle values, SHARE_MEDIA platform);

		void onError(SocializeException error, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {
		/** onStart */
		void a();

		/** onComplete: status 200 with the profile, else an error status and null. */
		void a(int status, Map<String, Object> info);
	}

	public interface SnsPostListener {
		void onStart();

		/** status 200 when the share was posted, else an error status. */
		void onComplete(SHARE_MEDIA platform, int status);
	}
}
