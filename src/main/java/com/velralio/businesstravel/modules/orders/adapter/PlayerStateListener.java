/*
 * AudioRecorder callback installed by the OrdersPagerAdapter constructor; only onFinish does any
 * work, and it runs at the end of playback.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.recorder.AudioRecorder;

class PlayerStateListener implements AudioRecorder.RecorderListener {
	final OrdersPagerAdapter adapter;

	PlayerStateListener(OrdersPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onProgress(int total) {
	}

	@Override
	public void onVolume(int voice) {
	}

	@Override
	public void onFinish() {
		// With no animation recorded yet, nothing happens; otherwise paging is unlocked, the
		// animation is stopped and the most recently animated icon is reset to the waiting
		// drawable.
		if (adapter.playingAnimation != null) {
			adapter.viewPager.setCanScroll(true);
			adapter.playingAnimation.stop();
			if (adapter.playingImage != null) {
				adapter.playingImage.setImageDrawable(adapter.context.getResources().getDrawable(
						R.anim.record_play_wait_xml));
			}
			
		}
	}

}
