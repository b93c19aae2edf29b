package com.android.support.jhf.helper;

import android.app.Activity;

import java.util.Stack;

/**
 * <p>
 * ActivityStack 是 lifo 队列
 * </p>
 * 管理Activity的栈，提供pop，push，peek 方法用于维护Activity Stack
 * <p/>
 */
public class ActivityStack {
	private static ActivityStack instance = null;
	/**
	 * Null until the first pushActivity; finishActivity dereferences it without a check.
	 */
	private static Stack<Activity> activities = null;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * stack are lifo, Used for peek and finish
	 * */
	public void finishCurrentActivity() {
		// The top activity is removed from the stack and finished. An empty stack does nothing.
		Activity activity = currentActivity();
		if (null != activity) {
			activities.pop();
			activity.finish();
		}
	}

	/** remove specified activity */
	public void finishActivity(Activity activity) {
		if (null != activity) {
			activity.finish();
			// If the same activity was pushed twice, only the first occurrence is removed.
			activities.remove(activity);
		}
	}

	/** return current activity */
	public Activity currentActivity() {
		return (activities != null && activities.size() > 0) ? activities.lastElement() : null;
	}

	/** push activity */
	public void pushActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	/** finish activities until the specified class reached in the top of stack */
	public void finishActivitiesAbove(Class untilClazz) {
		Activity activity;
		while ((activity = currentActivity()) != null) {
			// The class must match exactly, so a subclass does not stop the loop. If no activity
			// matches, every one is finished.
			if (activity.getClass().equals(untilClazz)) {
				break;
			}
			finishActivity(activity);
		}
	}

	/** finish all activities in navigation stack */
	public void finishAllActivities() {
		Activity activity;
		while ((activity = currentActivity()) != null) {
			finishActivity(activity);
		}
	}
}
