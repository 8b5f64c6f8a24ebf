/*
 * Receives either a parsed location or an error code with its message.
 */
package com.bradeno.map.gpsapi;

/**
 * 定位监听
 */
public interface LocationListener {

	void onLocationUpdate(LocationInfo location);

	void onLocationError(int errCode, String errMsg);
}
