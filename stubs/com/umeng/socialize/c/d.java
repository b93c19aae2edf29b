/* Stand-in for the Umeng social SDK: the Sina Weibo SSO handler (SinaSsoHandler, under the obfuscated name the app uses); signs in with the test Weibo account. */
package com.umeng.socialize.c;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.PlatformHandler;
import com.umeng.socialize.controller.StandInSsoHandler;

public class d extends StandInSsoHandler {

	public d() {
		super(SHARE_MEDIA.SINA, PlatformHandler.REQUEST_CODE_SSO_X);
	}
}
