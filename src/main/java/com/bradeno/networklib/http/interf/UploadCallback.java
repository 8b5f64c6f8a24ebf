/*
 * Callback for an upload, delivering response text with a cache flag and status, a failure, or
 * progress counts.
 */
package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

/**
 * default UploadCallback
 */
public interface UploadCallback {

	void onData(int judge, boolean isCache, int status, String data);

	void onFail(int judge, HttpException e);

	void onProgress(int judge, long current, long total);

}
