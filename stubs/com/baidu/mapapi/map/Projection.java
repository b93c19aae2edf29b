/* Stand-in for the Baidu map SDK: converts between map positions and MapView pixels (a flat projection around the map centre). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng position) {
		double scale = pixelsPerDegree();
		return new Point(
				(int) Math.round(width / 2.0 + (position.longitude - status.target.longitude) * scale),
				(int) Math.round(height / 2.0 - (position.latitude - status.target.latitude) * scale));
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = pixelsPerDegree();
		return new LatLng(status.target.latitude - (point.y - height / 2.0) / scale,
				status.target.longitude + (point.x - width / 2.0) / scale);
	}

	/** A 256-pixel world at zoom 0, doubling with each zoom level. */
	private double pixelsPerDegree() {
		return 256 * Math.pow(2, status.zoom) / 360.0;
	}
}
