/*
 * A request configuration that fetches a WeChat user profile. The access token and openid are
 * written into the URL, and every other part returns null.
 */
package com.velralio.businesstravel.api.wechat;

import android.content.Context;

import com.android.support.jhf.http.RequestConfig;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class WeChatUserInfoRequest extends RequestConfig{

	private String url;
	
	public WeChatUserInfoRequest(Context context,String accessToken,String openId) {
		super(context);
		// The two placeholders are replaced one after the other. Both arguments must be non-null,
		// since String.replace rejects a null replacement.
		url = "https://api.weixin.qq.com/sns/userinfo?access_token=%access_token@&openid=%openid@"
				.replace("%access_token@", accessToken);
		url = url.replace("%openid@", openId);
	}
	@Override
	public Context getContext() {
		return contextRef.get();
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public Header[] getHeaders() {
		return null;
	}

	@Override
	public RequestParams getParams() {
		return null;
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public String getCharset() {
		return null;
	}

}
