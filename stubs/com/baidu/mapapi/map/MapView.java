/* Stand-in for the Baidu map SDK: a view that draws the markers of its BaiduMap, shows the info window view, fires map-loaded after its first layout and turns taps and long presses into map events. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {

	private final BaiduMap map;
	private final GestureDetector gestures;
	/** Holds the info window's view; a tap on the window that its own views do not take goes to its listener. */
	private FrameLayout infoWindowFrame;
	private boolean laidOut;
	private boolean paused;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Like the real SDK, a map view cannot be made before SDKInitializer.initialize.
		SDKInitializer.getContext();
		map = new BaiduMap(this);
		gestures = new GestureDetector(context, new Gestures());
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		paused = false;
	}

	/** A paused map takes no touches. */
	public void onPause() {
		paused = true;
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.getInfoWindow();
		if (infoWindowFrame != null && window != null) {
			// the window stands on its position, centred above it
			Point p = map.getProjection().toScreenLocation(window.position);
			int w = infoWindowFrame.getMeasuredWidth();
			int h = infoWindowFrame.getMeasuredHeight();
			infoWindowFrame.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
		}
		if (!laidOut) {
			laidOut = true;
			post(new Runnable() {
				@Override
				public void run() {
					map.onLoaded();
				}
			});
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		map.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paused) {
			return false;
		}
		return gestures.onTouchEvent(event);
	}

	void showInfoWindowView(final InfoWindow window) {
		removeInfoWindowView();
		if (window.view.getParent() != null) {
			((ViewGroup) window.view.getParent()).removeView(window.view);
		}
		infoWindowFrame = new FrameLayout(getContext());
		infoWindowFrame.addView(window.view);
		if (window.listener != null) {
			infoWindowFrame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					window.listener.onInfoWindowClick();
				}
			});
		}
		addView(infoWindowFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void removeInfoWindowView() {
		if (infoWindowFrame != null) {
			infoWindowFrame.removeAllViews();
			removeView(infoWindowFrame);
			infoWindowFrame = null;
		}
	}

	/**
	 * Only taps and long presses are handled; dragging and pinching do not move this map, unlike
	 * the real SDK's.
	 */
	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			map.onTap((int) e.getX(), (int) e.getY());
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			map.onLongPress((int) e.getX(), (int) e.getY());
		}
	}
}
