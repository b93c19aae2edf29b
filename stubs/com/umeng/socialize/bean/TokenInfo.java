/* Stand-in for the Umeng social SDK: a platform sign-in's token and user id, as uploaded and stored. */
package com.umeng.socialize.bean;

public class TokenInfo {

	public final String platform;
	public final String userId;
	private final String token;

	public TokenInfo(String platform, String userId, String token) {
		this.platform = platform;
		this.userId = userId;
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
