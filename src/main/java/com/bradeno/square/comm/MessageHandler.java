/*
 * Main-thread handler that sends worker results to onSuccess, onError or onCode, chosen by the
 * message's what value. It first drops any message whose owner activity is finishing or whose
 * owner support fragment is no longer added.
 */
package com.bradeno.square.comm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

public abstract class MessageHandler extends Handler {

	public static final int WHAT_DATA = 1000;
	public static final int WHAT_ERROR = 1001;
	public static final int WHAT_CODE = 1002;

	private Object owner;

	public MessageHandler(Object owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Owners that are neither an Activity nor a support Fragment, or are null, pass this
		// check, so their messages are always delivered.
		if (owner instanceof Activity) {
			if (((Activity) owner).isFinishing()) return;
		} else if (owner instanceof Fragment) {
			if (!((Fragment) owner).isAdded()) return;
		}
		switch (msg.what) {
		case WHAT_DATA:
			onSuccess(msg.obj);
			break;
		case WHAT_ERROR:
			// arg1 carries the error code and obj carries the text. A null obj reaches onError as
			// "".
			onError(msg.arg1, msg.obj != null ? msg.obj.toString() : "");
			break;
		case WHAT_CODE:
			onCode(msg.arg1);
			break;
		}
	}
	
	/**
	 * No-op by default, so subclasses override it only if they send WHAT_CODE messages.
	 */
	public void onCode(int code) {}

	public Object getOwner() {
		return owner;
	}

	public abstract void onError(int errorCode, String errorMsg);
	public abstract void onSuccess(Object data);
}
