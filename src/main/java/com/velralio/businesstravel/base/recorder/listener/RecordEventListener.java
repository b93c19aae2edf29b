package com.velralio.businesstravel.base.recorder.listener;

/**
 * Describe 录音按钮的界面回调，由BaseRecordActivity在主线程调用
 */
public interface RecordEventListener {

	/** 按下录音按钮，录音开始 */
	void startRecordingUI();

	/** 录音结束（完成、取消或太短） */
	void stopRecordingUI();

	/** 录音不足一秒，已丢弃 */
	void timeShortUI();

	/** 手指移出录音按钮，松开将取消录音 */
	void slideToCancelSendingUI();

	/** 每秒一次，progress为已录制的秒数 */
	void progressUI(int progress);

	/** 最后10秒每秒一次，seconds为剩余秒数，0时录音已自动结束 */
	void with10SecondsLeftUI(int seconds);
}
