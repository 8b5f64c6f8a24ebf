/*
 * Contract for starting, stopping and scheduling periodic location updates, with init supplying
 * the context first.
 */
package com.bradeno.map.gpsapi;

import android.content.Context;

/**
 * gps
 */
public interface LocationController {

	void init(Context context);

	void start();

	/**
	 * 目前默认定为20分钟
	 */
	void setInterval(int interval);

	void setLoopInterval(int interval);

	void stop();
}
