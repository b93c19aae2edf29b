/* Stand-in for the Baidu map SDK: a point of interest of the base map; the stand-in's map has none, so none is made. */
package com.baidu.mapapi.map;

public class MapPoi {

	private MapPoi() {
	}
}
