/*
 * Handles the HTTP result of the publish request and turns it into a Message for the caller's
 * Handler. Both outcomes queue a cleanup of the thumbnail directory. A response also notifies and
 * removes the callbacks registered in PublishUtil.callbacks, but a failed request leaves them
 * registered.
 */
package com.bradeno.square.publish;

import android.os.Handler;
import android.os.Message;

import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.square.entity.PageResponse;

import java.util.Iterator;

final class PublishResultCallback implements OkHttpAsyncCallback {
	
	final Handler handler; 
	PublishResultCallback(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void onData(int sequenceNumber, String data) {
		switch (sequenceNumber) {
		// 8738 is the sequence number that postPublish sends. Other sequence numbers are ignored.
		case 8738:
			// Cleanup is queued before the body is parsed, so the thumbnails are deleted whether
			// the server accepted the post or not.
			HttpExecutor.getInstance().execute(new CleanUploadDirTask(this));
			PageResponse history = new PageResponse(data);
			// Success reaches the handler as what 8738. A rejected post reaches it as what 8720,
			// with a text message in obj.
			if(history.isSuccess()){
				Message obtain = Message.obtain();
				obtain.what = 8738;
				handler.sendMessage(obtain);
			}else{
				Message obtain = Message.obtain();
				obtain.what = 8720;
				obtain.obj = "动态发布失败";
				handler.sendMessage(obtain);
			}
			// Entries are removed through the iterator, because removing them through the map
			// while iterating would throw ConcurrentModificationException. Keys mapped to a null
			// callback stay in the map.
			Iterator<String> iterator = PublishUtil.callbacks.keySet().iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				PublishUtil.Callback callback = PublishUtil.callbacks.get(key);
				if (null != callback) {
					iterator.remove();
					callback.onCallback();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(int sequenceNumber, Exception e) {
		switch (sequenceNumber) {
		case 8738:
			// A failed request still removes the thumbnails and reports what 8720, with a
			// network-error text in obj.
			HttpExecutor.getInstance().execute(new CleanUploadDirRetryTask(this));
			Message obtain = Message.obtain();
			obtain.what = 8720;
			obtain.obj = "网络异常";
			handler.sendMessage(obtain);
			e.printStackTrace();
			break;
		default:
			break;
		}
	}

}
