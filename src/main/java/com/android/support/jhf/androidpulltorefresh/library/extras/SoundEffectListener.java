package com.android.support.jhf.androidpulltorefresh.library.extras;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * A convenience class that can be used to add sounds to your PullToRefresh
 * Views. You can set sounds to be associated with each of the different states
 * using {@link SoundEffectListener#setSoundForState(PullToRefreshBase.State, int)}
 * .
 * 
 */
public class SoundEffectListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

	// ===========================================================
	// Fields
	// ===========================================================

	private final Context context;
	/**
	 * Holds at most one sound per state; setting a state again replaces its sound.
	 */
	private final HashMap<PullToRefreshBase.State, Integer> soundIds;
	private MediaPlayer mediaPlayer;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Initialise the listener with the given Context.
	 * 
	 * @param context
	 *            - Context
	 */
	public SoundEffectListener(Context context) {
		this.context = context;
		soundIds = new HashMap<PullToRefreshBase.State, Integer>();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * Get the MediaPlayer that's being used to play the sound file. This is
	 * exposed to allow release() or stop() methods to be called on the
	 * MediaPlayer.
	 * 
	 * @return MediaPlayer used to play the sound.
	 */
	public MediaPlayer getMediaPlayer() {
		// Null before the first sound plays or when creating the player failed. Each new sound
		// releases and replaces this player, so a reference kept by a caller goes stale.
		return mediaPlayer;
	}

	/**
	 * Implementation of the onStateChanged method. If there is a Sound Id
	 * associated with the current state, then that sound will be played.
	 */
	@Override
	public final void onStateChanged(PullToRefreshBase<V> refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		// States with no sound registered are ignored.
		Integer value = soundIds.get(state);
		if (null != value) {
			playSound(value);
		}
	}

	/**
	 * Set the Sound Id (R.raw.*) to be played when the View reaches the given
	 * State.
	 * 
	 * @param state
	 *            - The State to associate with this Sound.
	 * @param soundId
	 *            - The resource Id (R.raw.*) of the sound.
	 */
	public void setSoundForState(PullToRefreshBase.State state, int soundId) {
		soundIds.put(state, soundId);
	}

	/**
	 * Removes all sounds from the Listener
	 */
	public void clearSounds() {
		soundIds.clear();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void playSound(int resId) {
		/**
		 * Stop the current sound, and release it for the GC.
		 */
		if (null != mediaPlayer) {
			// Stopping and releasing the previous player keeps at most one player alive. A new
			// state change cuts off a sound that is still playing.
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		/**
		 * Create and play the sound
		 */
		mediaPlayer = MediaPlayer.create(context, resId);
		// MediaPlayer.create returns null when the resource cannot be prepared; then nothing
		// plays.
		if (null != mediaPlayer) {
			mediaPlayer.start();
		}
	}

}
