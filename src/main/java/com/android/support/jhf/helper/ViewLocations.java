/*
 * Reads a view's position or visible bounds into a new array or Rect through View's location and
 * visible-rect methods; three of the four also print the result to standard output.
 */
package com.android.support.jhf.helper;

import android.graphics.Rect;
import android.view.View;

public class ViewLocations {

	/** view在窗口中的坐标 */
	public static int[] getWindowLocation(View view) {
		// Index 0 holds x and index 1 holds y, relative to the window here and to the screen in
		// getScreenLocation.
		int[] coordinate = new int[2];
		view.getLocationInWindow(coordinate);
		System.out.println("getLocationInWindow:" + coordinate[0] + "," + coordinate[1]);

		return coordinate;
	}

	/** view在屏幕上的坐标 */
	public static int[] getScreenLocation(View view) {
		int[] coordinate = new int[2];

		view.getLocationOnScreen(coordinate);
		System.out.println("getLocationOnScreen:" + coordinate[0] + "," + coordinate[1]);

		return coordinate;
	}

	public static Rect getGlobalVisibleBounds(View view) {
		Rect rect = new Rect();
	    // Whether any part of the view is visible is not returned; only the Rect is.
	    view.getGlobalVisibleRect(rect);
	    System.out.println(rect);
	    return rect;
	}
	
	public static Rect getLocalVisibleBounds(View view) {
		Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect;
	}
}
