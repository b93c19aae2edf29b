/* Stand-in for the Umeng social SDK: a service's settings, i.e. its SSO handlers (obfuscated method names as the app calls them). */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

	private final List<StandInSsoHandler> handlers = new ArrayList<StandInSsoHandler>();

	/** supportQQPlatform(activity, appId, targetUrl): adds the QQ SSO handler. */
	public void a(Activity activity, String appId, String targetUrl) {
		d(new QQSsoHandler(activity, appId, targetUrl));
	}

	/** setSsoHandler: adds the handler, replacing one of the same platform. */
	public void d(StandInSsoHandler handler) {
		StandInSsoHandler old = handlerFor(handler.platform);
		if (old != null) {
			handlers.remove(old);
		}
		handlers.add(handler);
	}

	/** getSsoHandler: the handler that takes activity results of this request code, or null. */
	public PlatformHandler a(int requestCode) {
		for (StandInSsoHandler handler : handlers) {
			if (handler.getRequestType() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	StandInSsoHandler handlerFor(SHARE_MEDIA platform) {
		for (StandInSsoHandler handler : handlers) {
			if (handler.platform == platform) {
				return handler;
			}
		}
		return null;
	}
}
