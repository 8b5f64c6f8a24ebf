/*
 * Callback receiving response text with a cache flag and status, or a failure with a StatusCode.
 */
package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

/**
 * default Callback
 */
public interface HttpCallback {

	void onData(int judge, boolean isCache, int status, String data);

	void onFail(int judge, StatusCode code, HttpException e);
}
