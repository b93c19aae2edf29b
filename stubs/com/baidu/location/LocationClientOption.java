/* Stand-in for the Baidu location SDK: the options of a LocationClient (the stand-in acts on scan span and address). */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean openGps;
	int scanSpan;
	boolean needAddress;
	String coorType = "gcj02";
	boolean ignoreKillProcess = true;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Below 1000 ms the client reports once per start; from 1000 ms on it reports at that interval. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** Without an address the fix carries no city. */
	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/**
	 * Ignored; the real SDK returns fixes in this type.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}
}
