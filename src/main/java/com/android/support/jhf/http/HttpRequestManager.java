/*
 * Lazily created singleton that sends requests through one static HttpClient, using that client's
 * own thread settings. sendRequest issues a GET with the request's params. sendRequestWithCharset
 * issues a POST in the request's charset, sending params, or the entity when params are null.
 * Before each send it fills in a LoadingDialogListener and an ErrorToastHandler wherever the
 * caller passed null, and it applies the system proxy when a host is set.
 */
package com.android.support.jhf.http;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;

import com.android.support.jhf.http.async.client.core.HttpClient;
import com.android.support.jhf.http.async.client.core.RequestTask;


public class HttpRequestManager {
	
	private static HttpRequestManager instance = null;
	private static HttpClient client = new HttpClient();
	private static String baseUrl = null;

	private HttpRequestManager() {
	}

	/**
	 * Synchronized recheck, so two threads that both found null in getInstance create a single
	 * manager.
	 */
	private synchronized static void createInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
	}

	public static HttpRequestManager getInstance() {

		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	public void setUserAgent(String agent) {
		client.setUserAgent(agent);
	}

	public void sendRequest(RequestData request, RequestTask requestTask) {
		sendRequest(request, requestTask, null, null);
	}

	public void sendRequest(RequestData request, RequestTask requestTask,
			TransferListener transferHandler, ResponseCallback responseCallback) {
		// Defaults are built from the request's context, so a non-Activity context shows neither a
		// dialog nor a toast.
		if (transferHandler != null) {
			requestTask.setTransferListener(transferHandler);
		} else {
			requestTask.setTransferListener(new LoadingDialogListener(request.getContext()));
		}
		if (responseCallback != null) {
			requestTask.setResponseCallback(responseCallback);
		} else {
			requestTask.setResponseCallback(new ErrorToastHandler(request.getContext()));
		}
		// The proxy port is read from the context. Any failure while reading the proxy is printed,
		// and the request goes out anyway.
		try {
			String proxyAddress = Proxy.getDefaultHost();
			int proxyPort = Proxy.getPort(request.getContext());
			if (!TextUtils.isEmpty(proxyAddress)) {
				client.setProxy(proxyAddress, proxyPort);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		client.get(request.getContext(), request.getUrl(), request.getHeaders(),
				request.getParams(), requestTask);
	}


	public void sendRequestWithCharset(RequestData request,
			RequestTask requestTask) {
		sendRequestWithCharset(request, requestTask, null, null);
	}

	public void sendRequestWithCharset(RequestData request,
			RequestTask requestTask, TransferListener transferListener,
			ResponseCallback responseCallback) {
		if (transferListener != null) {
			requestTask.setTransferListener(transferListener);
		} else {
			requestTask.setTransferListener(new LoadingDialogListener(request.getContext()));
		}
		if (responseCallback != null) {
			requestTask.setResponseCallback(responseCallback);
		} else {
			requestTask.setResponseCallback(new ErrorToastHandler(request.getContext()));
		}
		try {
			String proxyAddress = Proxy.getDefaultHost();
			int proxyPort = Proxy.getPort(request.getContext());
			if (!TextUtils.isEmpty(proxyAddress)) {
				client.setProxy(proxyAddress, proxyPort);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (request.getParams() != null) {
			client.post(request.getContext(), request.getUrl(),
					request.getHeaders(), request.getParams(),
					request.getCharset(), requestTask);
		} else {
			client.post(request.getContext(), request.getUrl(),
					request.getHeaders(), request.getEntity(),
					request.getCharset(), requestTask);
		}
	}

	/**
	 * Cookie saving, user agent and base URL live on static fields or the static client, so
	 * changing them affects every later request.
	 */
	public void configureClient(Context ctx, boolean isSaveCookie) {
		client.setSaveCookie(ctx, isSaveCookie);
	}

	public void setBaseUrl(String url) {
		this.baseUrl = url;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
}
