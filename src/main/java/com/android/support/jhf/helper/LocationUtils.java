/*
 * Converts between GCJ02 and BD09 with a polar transform: the (lon, lat) point's radius and angle
 * get small sine and cosine terms added or removed, plus a fixed shift. Both methods take latitude
 * first but return { longitude, latitude }.
 */
package com.android.support.jhf.helper;

/**
 * GCJ02坐标与百度BD09坐标互相转换的工具类
 */
public class LocationUtils {

	public static final double BD_PI = 52.35987755982988;

	/**
	 * GCJ02转换为BD09
	 *
	 * @return { 经度, 纬度 }
	 */
	public static double[] gcj02ToBd09(double gg_lat, double gg_lon) {
		// x is longitude and y is latitude; the inverse removes the fixed shift first and then
		// subtracts terms evaluated at the shifted point.
		double x = gg_lon, y = gg_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * BD_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * BD_PI);
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		return new double[] { bd_lon, bd_lat };
	}

	/**
	 * BD09转换为GCJ02
	 *
	 * @return { 经度, 纬度 }
	 */
	public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD_PI);
		double gg_lon = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		return new double[] { gg_lon, gg_lat };
	}

	public static void main(String[] args) {
		double[] bd = gcj02ToBd09(39.90742, 116.374269);
		System.out.println("gg2bd : " + bd[0] + "," + bd[1]);
		double[] bd2 = bd09ToGcj02(39.922136, 116.380226);
		// Swaps the indices so this line prints latitude first, while the line above prints
		// longitude first.
		System.out.println("bd2gg : " + bd2[1] + "," + bd2[0]);
	}
}
