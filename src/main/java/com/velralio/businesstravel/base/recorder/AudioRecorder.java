package com.velralio.businesstravel.base.recorder;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.base.config.AppConfig;

import java.io.File;

/**
 * Describe 语音录制与播放：MediaRecorder录成AMR文件，MediaPlayer播放本地文件
 *
 * State: 0 idle, 1 recording, 2 playing. Listener calls are made on the main thread.
 */
public class AudioRecorder {

	public static final int STATE_IDLE = 0;
	public static final int STATE_RECORDING = 1;
	public static final int STATE_PLAYING = 2;

	/** 最长录音时间（秒） */
	static final int MAX_DURATION = 60;

	/** 录音文件目录 */
	static final String RECORD_DIR = AppConfig.ROOT_DIR + "/clt/recorder/";

	/** Interval of the volume (recording) and progress (playback) reports. */
	static final int TICK_MILLIS = 200;

	/**
	 * onVolume gets MediaRecorder's max amplitude (0-32767) while recording, onProgress the played
	 * share (0-100) while playing, onFinish is called when playback ends or cannot start.
	 */
	public interface RecorderListener {
		void onProgress(int percentage);

		void onVolume(int voice);

		void onFinish();
	}

	/**
	 * Bound to the main looper, so ticks and listener calls run on the main thread whichever
	 * thread made this object.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaRecorder mediaRecorder;
	private MediaPlayer mediaPlayer;
	private RecorderListener callback;
	private int state = STATE_IDLE;
	private String filePath;
	private long startTime;
	private int duration;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// The state is checked on every tick. Once the state is idle, the run returns without
			// posting again, which ends the loop.
			if (state == STATE_RECORDING) {
				if (callback != null) {
					callback.onVolume(mediaRecorder.getMaxAmplitude());
				}
			} else if (state == STATE_PLAYING) {
				int total = mediaPlayer.getDuration();
				// total > 0 skips reports while the duration is unknown, which also avoids a
				// division by zero.
				if (callback != null && total > 0) {
					// Integer percentage: 1500 ms of 6000 ms gives 25.
					callback.onProgress(mediaPlayer.getCurrentPosition() * 100 / total);
				}
			} else {
				return;
			}
			handler.postDelayed(this, TICK_MILLIS);
		}
	};

	public AudioRecorder() {
	}

	public void setCallback(RecorderListener callback) {
		this.callback = callback;
	}

	public int getState() {
		return state;
	}

	public int getMaxDuration() {
		return MAX_DURATION;
	}

	/** 最近一次录音的长度（整秒） */
	public int getDuration() {
		return duration;
	}

	/** 最近一次录音的文件 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Starts recording into a new file under RECORD_DIR; any playback is stopped first. Returns
	 * false when the recorder could not be started.
	 */
	public boolean startRecording() {
		// Stops any playback or earlier recording, so only one recorder or player exists at a
		// time.
		stop();
		File dir = new File(RECORD_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Named by the time in milliseconds, so each recording gets a new file.
		filePath = RECORD_DIR + System.currentTimeMillis() + ".amr";
		// Reset so that a failed start does not leave the previous recording's length behind.
		duration = 0;
		mediaRecorder = new MediaRecorder();
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setOutputFile(filePath);
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			Logger.error("start recording failed: " + e);
			// On failure the recorder is released, the state stays idle and no ticks are posted.
			mediaRecorder.release();
			mediaRecorder = null;
			return false;
		}
		// Timing starts only after start() has succeeded.
		startTime = SystemClock.elapsedRealtime();
		state = STATE_RECORDING;
		handler.post(ticker);
		return true;
	}

	/**
	 * Stops recording and keeps the length in whole seconds.
	 */
	public void stopRecording() {
		if (state != STATE_RECORDING) {
			return;
		}
		state = STATE_IDLE;
		handler.removeCallbacks(ticker);
		// Whole seconds, rounded down: 1999 ms gives 1 and 999 ms gives 0.
		duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			// stop() fails when nothing was recorded yet
			Logger.error("stop recording failed: " + e);
		}
		// Released even when stop() threw, so the recorder is always freed.
		mediaRecorder.release();
		mediaRecorder = null;
	}

	/** 播放最近一次的录音 */
	public void play() {
		play(filePath);
	}

	/**
	 * Plays a local file, stopping whatever is playing or recording. onFinish follows when the file
	 * ends or cannot be played.
	 */
	public void play(String path) {
		// This also ends a recording in progress.
		stop();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// At the natural end of playback the player is released first, then the listener
				// is told.
				finishPlayback();
			}
		});
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			Logger.error("play " + path + " failed: " + e);
			mediaPlayer.release();
			mediaPlayer = null;
			// posted, so callers that start their animation after play() still see it stopped
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onFinish();
					}
				}
			});
			return;
		}
		// Set only after start() has succeeded; on failure the state stays idle.
		state = STATE_PLAYING;
		handler.post(ticker);
	}

	/** 停止播放 */
	public void stopPlay() {
		if (state != STATE_PLAYING) {
			return;
		}
		state = STATE_IDLE;
		handler.removeCallbacks(ticker);
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	/** 停止录音或播放 */
	public void stop() {
		// Each call returns at once unless its own state matches, so stop() can be called in any
		// state.
		stopRecording();
		stopPlay();
	}

	void finishPlayback() {
		stopPlay();
		if (callback != null) {
			callback.onFinish();
		}
	}
}
