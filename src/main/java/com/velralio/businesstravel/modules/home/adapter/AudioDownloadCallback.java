/*
 * Handles the raw bytes of a downloaded recording. On success it writes them under
 * HotelDetailAdapter.recordDir, named after the last URL segment, and then posts a PlayAudioAction
 * that toggles playback for the stored view and position. onFailure does nothing.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.view.View;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.order.request.RawResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 录音下载回调
 */
class AudioDownloadCallback extends RawResponseHandler {
    /**
     * 当前Adapter
     */
    final HotelDetailAdapter owner;
    /**
     * 下载地址
     */
    final String url;

    /**
     * 播放按钮视图
     */
    final View view;
    /**
     * 播放按钮的位置
     */
    final int position;

    /**
     * 初始化音频下载回调
     *
     * @param url
     *            下载地址
     * @param view
     *            播放按钮视图
     * @param position
     *            播放按钮的位置
     */
    AudioDownloadCallback(HotelDetailAdapter owner, String url, View view, int position) {
        super();
        this.owner = owner;
        this.url = url;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] data, HttpResponse response) {
        super.onSuccess(statusCode, headers, data, response);
        /* 保存文件到录音缓存目录 */
        String recordName = url.substring(url.lastIndexOf("/") + 1);
        String recordPath = HotelDetailAdapter.recordDir + recordName;
        // Playback is started only when writeFile reports success; otherwise a toast reports the
        // failed download.
        if (!owner.writeFile(data, new File(recordPath))) {
            ToastUtil.showToast(owner.context, "下载录音失败");
        } else {
            /* 播放录音 */
            ThreadUtil.post(new PlayAudioAction(this, recordPath));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable exception) {
    }
}
