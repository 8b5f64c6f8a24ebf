/*
 * Forwards the add-driver request's HTTP results to the activity's handler. A body arrives as
 * message code 257 with the body in obj, and a failure arrives as code 258 with no payload, so the
 * handler must tell the two apart by what.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class AddDriverResponseCallback implements OkHttpAsyncCallback {
	final AddDriverDetailActivity activity;

	AddDriverResponseCallback(AddDriverDetailActivity activity) {
		this.activity = activity;
	}

	public void onData(int code, String body) {
		// Message.obtain takes a message from the platform pool instead of allocating one; the
		// handler recycles it after dispatch.
		Message message = Message.obtain();
		message.obj = body;
		message.what = 257;
		((AddDriverDetailActivity)this.activity).mHandler.sendMessage(message);
	}

	public void onFailed(int code, Exception error) {
		Message message = Message.obtain();
		message.what = 258;
		((AddDriverDetailActivity)this.activity).mHandler.sendMessage(message);
	}
}
