/*
 * Recorder listener that ignores progress and volume updates and calls the owning adapter's
 * stopPlayback when onFinish fires.
 */
package com.velralio.businesstravel.modules.home.adapter;

import com.velralio.businesstravel.base.recorder.AudioRecorder;

/**
 * 录音回调
 */
class RecorderCallback implements AudioRecorder.RecorderListener {
    /**
     * 当前Adapter
     */
    final HotelDetailAdapter owner;

    /**
     * 初始化录音回调
     *
     * @param owner
     *            当前Adapter
     */
    RecorderCallback(HotelDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int percentage) {
    }

    @Override
    public void onVolume(int voice) {
    }

    @Override
    public void onFinish() {
        owner.stopPlayback();
    }
}
