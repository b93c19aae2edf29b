/*
 * Lazily created singleton that sends GET and POST requests through one static HttpClient, which
 * is given a single-thread pool. Before handing over a RequestTask, each send fills in defaults
 * built from the request's context: a LoadingDialogListener when no transfer listener is given,
 * and an ErrorToastHandler when no response callback is given. The system proxy is read on each
 * send and applied to the shared client when a host is set. User agent, cookie saving and base URL
 * are static, so they apply to every caller.
 */
package com.android.support.jhf.http;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;

import com.android.support.jhf.http.async.client.core.HttpClient;
import com.loopj.android.http.RequestHandle;
import com.android.support.jhf.http.async.client.core.RequestTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class ExecutorHttpManager {
	private static ExecutorHttpManager instance = null;
	private static HttpClient client = new HttpClient();
	private static String baseUrl = null;
	
	{
		// single worker thread; when the queue is full the caller runs the task
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0L,
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(100000),
				new ThreadPoolExecutor.CallerRunsPolicy());
		client.setThreadPool(threadPool);
	}

	private ExecutorHttpManager() {
	}

	/**
	 * Synchronized recheck, so two threads that both saw null in getInstance still create only one
	 * manager.
	 */
	private synchronized static void createInstance() {
		if (instance == null) {
			instance = new ExecutorHttpManager();
		}
	}

	public static ExecutorHttpManager getInstance() {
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
		try {
			// Any error while reading the proxy is printed, and the request is still sent.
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


	public RequestHandle sendRequestWithCharset(RequestData request,
			RequestTask requestTask) {
		return sendRequestWithCharset(request, requestTask, null, null);
	}

	public RequestHandle sendRequestWithCharset(RequestData request,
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

		// Non-null params are sent as the POST body; otherwise the request's entity is sent.
		if (request.getParams() != null) {
			return client.post(request.getContext(), request.getUrl(),
					request.getHeaders(), request.getParams(),
					request.getCharset(), requestTask);

		} else {
			return client.post(request.getContext(), request.getUrl(),
					request.getHeaders(), request.getEntity(),
					request.getCharset(), requestTask);
		}
	}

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
