/* Stand-in for the Agoo push channel (Umeng push transport): a parsed push-server response. */
package org.android.agoo.net.response;

public class ParseResult {

	private final boolean success;
	private final String data;
	private final String errorCode;

	ParseResult(boolean success, String data, String errorCode) {
		this.success = success;
		this.data = data;
		this.errorCode = errorCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getData() {
		return data;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
