package com.velralio.businesstravel.base.recorder;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.recorder.listener.RecordEventListener;

import java.io.File;

/**
 * Describe 按住录音的Activity父类
 *
 * Holding the record button records; moving the finger off the button and releasing there
 * cancels; a recording shorter than one second is dropped; at the maximum length the recording
 * ends by itself. A kept recording goes to onRecordFinished.
 */
public class BaseRecordActivity extends BaseActivity {

	/**
	 * Main-thread handler, because the second ticker updates views and calls the listener.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AudioRecorder audioRecorder;
	private UIMeterImageView meterView;
	private RecordEventListener eventListener;
	/** The finger has left the record button while recording. */
	private boolean cancelling;
	/** Seconds recorded so far. */
	private int seconds;

	private final Runnable secondTicker = new Runnable() {
		@Override
		public void run() {
			seconds++;
			// Counts whole seconds since the recording started; the first report is 1.
			eventListener.progressUI(seconds);
			int left = audioRecorder.getMaxDuration() - seconds;
			// With a 60 second maximum, the countdown reports start at second 50 (10 left) and end
			// at 0.
			if (left <= 10) {
				// Math.max keeps the reported count from going negative.
				eventListener.with10SecondsLeftUI(Math.max(left, 0));
			}
			if (left <= 0) {
				// At the limit the recording ends as if released. If the finger is outside the
				// button at that moment, it is cancelled.
				finishRecording(cancelling);
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * 设置录音按钮
	 *
	 * @param meter
	 *            shows the volume while recording
	 * @param recordButton
	 *            held down to record
	 * @param listener
	 *            told about every change of the recording state
	 */
	protected void setupRecorder(UIMeterImageView meter, final Button recordButton, RecordEventListener listener) {
		this.meterView = meter;
		this.eventListener = listener;
		audioRecorder = new AudioRecorder();
		audioRecorder.setCallback(new AudioRecorder.RecorderListener() {
			@Override
			public void onProgress(int percentage) {
			}

			@Override
			public void onVolume(int voice) {
				meterView.setVolume(voice);
			}

			@Override
			public void onFinish() {
				onPlaybackStopped();
			}
		});
		recordButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					startRecording();
					break;
				case MotionEvent.ACTION_MOVE:
					if (AudioRecorder.STATE_RECORDING == audioRecorder.getState()) {
						// Coordinates are relative to the button, so outside means beyond 0..width
						// or 0..height.
						boolean outside = event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth()
								|| event.getY() > v.getHeight();
						// The UI changes only when the finger crosses the button edge, not on
						// every move.
						if (outside != cancelling) {
							cancelling = outside;
							meterView.setCancelMode(outside);
							if (outside) {
								eventListener.slideToCancelSendingUI();
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Releasing outside the button cancels; releasing inside keeps the recording
					// if it is long enough.
					finishRecording(cancelling);
					break;
				case MotionEvent.ACTION_CANCEL:
					// A gesture cancelled by the system always discards the recording.
					finishRecording(true);
					break;
				default:
					break;
				}
				// Every event is consumed, so the button keeps receiving the move and up events of
				// the gesture.
				return true;
			}
		});
	}

	private void startRecording() {
		// Reset before each recording, so a previous cancel state does not carry over.
		cancelling = false;
		seconds = 0;
		meterView.setCancelMode(false);
		if (audioRecorder.startRecording()) {
			eventListener.startRecordingUI();
			// The ticker and the start UI run only when the recorder really started.
			handler.postDelayed(secondTicker, 1000);
		}
	}

	/**
	 * Ends a running recording; a cancelled or too short one is deleted, any other goes to
	 * onRecordFinished.
	 */
	void finishRecording(boolean cancel) {
		// Guards against a second call, such as the automatic stop at the limit followed by the
		// finger lifting.
		if (AudioRecorder.STATE_RECORDING != audioRecorder.getState()) {
			return;
		}
		handler.removeCallbacks(secondTicker);
		audioRecorder.stopRecording();
		eventListener.stopRecordingUI();
		if (cancel) {
			new File(audioRecorder.getFilePath()).delete();
		} else if (audioRecorder.getDuration() < 1) {
			new File(audioRecorder.getFilePath()).delete();
			eventListener.timeShortUI();
		} else {
			onRecordFinished(audioRecorder);
		}
	}

	/**
	 * 录音完成
	 *
	 * @param recorder
	 *            holds the file and its length; play() replays it
	 */
	protected void onRecordFinished(AudioRecorder recorder) {
	}

	/** 录音播放结束 */
	public void onPlaybackStopped() {
	}
}
