/* Stand-in for the Baidu map SDK: what BaiduMap.addOverlay takes; the stand-in has marker overlays only. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Marker createMarker();
}
