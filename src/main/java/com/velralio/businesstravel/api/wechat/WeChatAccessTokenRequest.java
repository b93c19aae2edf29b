/*
 * A request configuration that exchanges a WeChat authorization code for an access token. The URL
 * is built once in the constructor and is the only part the request supplies.
 */
package com.velralio.businesstravel.api.wechat;

import android.content.Context;

import com.android.support.jhf.http.RequestConfig;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class WeChatAccessTokenRequest extends RequestConfig{

	private String url;
	
	public WeChatAccessTokenRequest(Context context,String code) {
		// The code must not be null, because String.replace throws NullPointerException on a null
		// replacement.
		super(context);
		// "%code@" is replaced by the authorization code returned by WeChat
		url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_APP_ID&secret=YOUR_APP_SECRET&code=%code@&grant_type=authorization_code"
				.replace("%code@", code);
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
		// Headers, params, entity and charset all return null, so the URL alone carries this
		// request's data.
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
