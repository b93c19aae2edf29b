/*
 * Receives the raw bytes of a downloaded voice record, stores them under
 * OrdersPagerAdapter.RECORD_DIR and then starts playback on the page that asked for it. The local
 * name is derived from url in the same way downloadAndPlay derives it, so a later tap finds the
 * cached file and skips the download.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.modules.orders.view.OrdersView;
import com.velralio.businesstravel.order.request.RawResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

class DownloadRecordCallback extends RawResponseHandler {
	final OrdersPagerAdapter adapter;
	final String url;
	final OrdersView view;

	DownloadRecordCallback(OrdersPagerAdapter adapter, String url, OrdersView view) {
		this.adapter = adapter;
		this.url = url;
		this.view = view;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody, HttpResponse response) {
		super.onSuccess(statusCode, headers, responseBody, response);
		String recordName = url.substring(url.lastIndexOf("/") + 1);
		String localRecordName = OrdersPagerAdapter.RECORD_DIR + recordName;
		File destFile = new File(localRecordName);
		boolean result = adapter.saveToFile(responseBody, destFile);
		if (!result) {
			ToastUtil.showToast(adapter.context, "下载录音失败");
		} else {
			ThreadUtil.post(new PlayDownloadedRecordRunnable(this, localRecordName));
		}
	}

	/**
	 * A failed request is ignored, so no toast and no playback follow it.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

}
