/* Stand-in for the Baidu map SDK: the map of a MapView; keeps markers, info window, my-location and status, and fires the listeners set on it. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng position);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng position);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	/** Radius in pixels of the my-location dot, and of the area a tap on it hits. */
	private static final int MY_LOCATION_RADIUS = 12;
	private static final int MY_LOCATION_HIT = 24;

	private final MapView view;
	/** Markers in drawing order: by zIndex, then by when they were added. */
	private final List<Marker> markers = new ArrayList<Marker>();
	/** Until moved, the map looks at the SDK's default place, central Beijing, at city zoom. */
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private InfoWindow infoWindow;
	private MyLocationData myLocation;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean loaded;

	private OnMapLoadedCallback loadedCallback;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMapStatusChangeListener statusChangeListener;
	private OnMyLocationClickListener myLocationClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	/** Fires once the map has been laid out; set on a map that has already loaded, it fires right away. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (loaded && callback != null) {
			view.post(new Runnable() {
				@Override
				public void run() {
					if (loadedCallback != null) {
						loadedCallback.onMapLoaded();
					}
				}
			});
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		myLocationClickListener = listener;
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.createMarker();
		markers.add(marker);
		Collections.sort(markers, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
		view.invalidate();
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		markers.clear();
		hideInfoWindow();
		view.invalidate();
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.showInfoWindowView(window);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			infoWindow = null;
			view.removeInfoWindowView();
		}
	}

	/** Moves the map at once, telling the status listener of the start, the change and the end. */
	public void animateMapStatus(MapStatusUpdate update) {
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
		}
		// The real SDK animates toward the new status, but here it is applied in one step, so all
		// three listener calls come within this one call.
		status = update.applyTo(status);
		view.requestLayout();
		view.invalidate();
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}

	/** Shows the user's position as a dot; null removes it. */
	public void setMyLocationData(MyLocationData data) {
		// Shown at once here; the real map draws it only after setMyLocationEnabled(true).
		myLocation = data;
		view.invalidate();
	}

	void onLoaded() {
		loaded = true;
		if (loadedCallback != null) {
			loadedCallback.onMapLoaded();
		}
	}

	InfoWindow getInfoWindow() {
		return infoWindow;
	}

	/** A tap hits the topmost marker under it, else the my-location dot, else the map. */
	void onTap(int x, int y) {
		Projection projection = getProjection();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			int w = marker.icon.bitmap.getWidth();
			int h = marker.icon.bitmap.getHeight();
			if (x >= p.x - w / 2 && x <= p.x + w - w / 2 && y >= p.y - h && y <= p.y) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
				return;
			}
		}
		if (myLocation != null) {
			Point p = projection.toScreenLocation(new LatLng(myLocation.latitude, myLocation.longitude));
			if (Math.abs(x - p.x) <= MY_LOCATION_HIT && Math.abs(y - p.y) <= MY_LOCATION_HIT) {
				if (myLocationClickListener != null) {
					myLocationClickListener.onMyLocationClick();
				}
				return;
			}
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}

	void onLongPress(int x, int y) {
		if (mapLongClickListener != null) {
			mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	/** Draws each marker's icon with its bottom centre on the marker's position, then the my-location dot. */
	void draw(Canvas canvas) {
		Projection projection = getProjection();
		for (Marker marker : markers) {
			Point p = projection.toScreenLocation(marker.getPosition());
			canvas.drawBitmap(marker.icon.bitmap, p.x - marker.icon.bitmap.getWidth() / 2,
					p.y - marker.icon.bitmap.getHeight(), paint);
		}
		if (myLocation != null) {
			Point p = projection.toScreenLocation(new LatLng(myLocation.latitude, myLocation.longitude));
			paint.setColor(Color.rgb(0x33, 0x66, 0xcc));
			canvas.drawCircle(p.x, p.y, MY_LOCATION_RADIUS, paint);
		}
	}
}
