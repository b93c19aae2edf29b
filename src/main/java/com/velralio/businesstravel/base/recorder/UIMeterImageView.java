/*
 * Shows the recording volume in six image steps, or the cancel image while cancel mode is on.
 */
package com.velralio.businesstravel.base.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velralio.businesstravel.R;

/**
 * Describe 录音音量指示：按音量显示icon_voice1到icon_voice6，取消模式下显示icon_voice_cancel
 */
public class UIMeterImageView extends ImageView {

	private static final int[] LEVEL_IMAGES = { R.drawable.icon_voice1, R.drawable.icon_voice2,
			R.drawable.icon_voice3, R.drawable.icon_voice4, R.drawable.icon_voice5, R.drawable.icon_voice6 };

	/** MediaRecorder.getMaxAmplitude() gives at most this value. */
	private static final int MAX_AMPLITUDE = 32767;

	private boolean cancelMode;

	public UIMeterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(LEVEL_IMAGES[0]);
	}

	/**
	 * @param amplitude
	 *            0 to 32767; shown in six steps, ignored while in cancel mode
	 */
	public void setVolume(int amplitude) {
		if (cancelMode) {
			return;
		}
		// Dividing by 32768 keeps the level below 6; for example, 16384 gives level 3
		// (icon_voice4) and 32767 gives 5, while a negative amplitude is clamped to 0 on the next
		// line.
		int level = Math.min(amplitude, MAX_AMPLITUDE) * LEVEL_IMAGES.length / (MAX_AMPLITUDE + 1);
		setImageResource(LEVEL_IMAGES[Math.max(level, 0)]);
	}

	/** 松开将取消录音时显示取消图片 */
	public void setCancelMode(boolean cancelMode) {
		this.cancelMode = cancelMode;
		// Leaving cancel mode shows the lowest level until the next volume report.
		setImageResource(cancelMode ? R.drawable.icon_voice_cancel : LEVEL_IMAGES[0]);
	}
}
