/*
 * Caches the square API's JSON text in a lazily created singleton. fetch answers from memory when
 * data is non-empty and otherwise asks the server. DataCallback then fills data and sends a
 * message with what 4098 to the handler most recently passed to fetch.
 */
package com.bradeno.square.common.data;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.helper.SquareApi;

/**
 * 对网络数据加缓存
 */
public class DataCache {
	
	private DataCache() {
		// The string starts empty, so TextUtils.isEmpty is true and the first fetch always goes to
		// the server.
		data = new String();
	}
	
	public static DataCache getInstance() {
		return Holder.INSTANCE;
	}
	
	/**
	 * The holder class is initialised on the first getInstance call, which creates exactly one
	 * instance without explicit locking.
	 */
	private static class Holder {
		static DataCache INSTANCE = new DataCache();
	}
	
	/** 页面回调 */
	Handler handler;

	/** 广场接口返回的json数据 */
	String data = null;
	
	public void fetch(Handler handler) {
		this.handler = handler;
		if (TextUtils.isEmpty(data)) {
			loadFromServer();
		} else {
			Message message = Message.obtain();
			message.what = 4098;
			message.obj = data;
			this.handler.sendMessage(message);
		}
	}
	
	/**
	 * 加载服务器端数据
	 */
	public void loadFromServer() {
		SquareApi.getInterfaceConfig(new DataCallback(this));
	}
	
}
