package com.android.support.jhf.cropimage.cropactivity;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An Activity that tells its listeners when it is destroyed, so that work
 * started for it (e.g. a progress dialog of a background job) can be cleaned up.
 */
public class MonitoredActivity extends Activity {

	private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

	public interface LifeCycleListener {
		void onActivityDestroyed(MonitoredActivity activity);
	}

	void addLifeCycleListener(LifeCycleListener listener) {
		// A listener that is added twice is still told only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	void removeLifeCycleListener(LifeCycleListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loop runs over a copy, so a listener may remove itself inside its callback.
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
			listener.onActivityDestroyed(this);
		}
	}
}
