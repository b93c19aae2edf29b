/* Stand-in for the Umeng social SDK: the state of Qzone shares: the registered share listeners and whether a share is under way. */
package com.umeng.socialize.qzone;

import android.app.Activity;

import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.bean.ShareState;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareController {

	public static final SocializeListeners.Registry listeners = new SocializeListeners.Registry();
	public static boolean isSharing;

	/** A Qzone share has ended: no platform is current any more. */
	public static void onShareFinished(Activity activity, ShareEntity entity) {
		ShareState.setCurrentPlatform(null);
	}
}
