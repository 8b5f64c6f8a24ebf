/*
 * Receives the square API response for DataCache. On a successful response it stores the list
 * text. It then posts a 4098 message to the cache's handler, carrying the list or the string
 * "error" when the response is unsuccessful or the request fails.
 */
package com.bradeno.square.common.data;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.square.entity.PageResponse;

class DataCallback implements OkHttpAsyncCallback {
	
	final DataCache cache;
	
	DataCallback(DataCache cache) {
		this.cache = cache;
	}

	@Override
	public void onData(int what, String result) {
		PageResponse entity = new PageResponse(
				result);
		if (entity.isSuccess()) {
			cache.data = entity.getList();
		}
		// With no handler set, a successful result is still cached, but nobody is notified.
		if (cache.handler != null) {
			Message message = Message.obtain();
			message.what = 4098;
			if (entity.isSuccess()) {
				cache.data = entity.getList();
				message.obj = entity.getList();
			} else {
				message.obj = "error";
			}
			cache.handler.sendMessage(message);
		}
	}

	@Override
	public void onFailed(int what, java.lang.Exception e) {
		if (cache.handler != null) {
			Message message = Message.obtain();
			message.what = 4098;
			message.obj = "error";
			cache.handler.sendMessage(message);
		}
	}
}
