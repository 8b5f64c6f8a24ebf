/*
 * Callback that hands back cached data as a string together with a judge value.
 */
package com.bradeno.networklib.http.interf;

/**
 * default CacheCallback
 */
public interface CacheCallback {
	void onCacheData(int judge, String data);

}
