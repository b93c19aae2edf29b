/* Stand-in for the Umeng social SDK: an error of a social-service call, with its status code. */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	private final int errorCode;

	public SocializeException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "SocializeException " + errorCode + ": " + getMessage();
	}
}
