/* Stand-in for the Umeng social SDK: the platforms the app signs in with (QQ, SINA) and shares to (also WEIXIN, WEIXIN_CIRCLE). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
