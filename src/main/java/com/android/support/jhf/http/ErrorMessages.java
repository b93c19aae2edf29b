/*
 * Turns a request failure into the text shown to the user and writes it into a caller's
 * StringBuffer. Every branch except HttpResponseException appends the same network message. The
 * checks run subclass before parent, for example SocketTimeoutException before
 * InterruptedIOException before IOException.
 */
package com.android.support.jhf.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

public class ErrorMessages {

	public static final String NETWORK_ERROR_MESSAGE = "你的网络不给力";
	public static final String NETWORK_ERROR_MESSAGE_ALT = "你的网络不给力";

	public static final String SERVER_ERROR_MESSAGE = "服务器返回数据错误";

	/**
	 * Clears the buffer first, so its old contents are always dropped. A null error leaves it
	 * empty, which ErrorToastHandler reads as nothing to show. The method is synchronized on the
	 * class, so concurrent callers run one at a time.
	 */
	public synchronized static void appendErrorMessage(StringBuffer buffer,
			Throwable e) {
		buffer.delete(0, buffer.length());

		if (e != null) {
			if (e instanceof HttpResponseException) {
				// The reason phrase alone: httpclient 4.5's getMessage() puts the status code before it.
				buffer.append(((HttpResponseException) e).getReasonPhrase());
			} else if (e instanceof UnknownHostException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof UnsupportedEncodingException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof ConnectException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof IllegalStateException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof IllegalArgumentException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof SocketException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof ClientProtocolException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof SocketTimeoutException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof MalformedURLException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof InterruptedIOException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof IOException) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof java.lang.Exception) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else if (e instanceof java.lang.Throwable) {
				buffer.append(NETWORK_ERROR_MESSAGE);
			} else {
				buffer.append(NETWORK_ERROR_MESSAGE);
			}

			// The stack trace is printed for every non-null error, whichever branch matched.
			e.printStackTrace();
		}
	}

}
