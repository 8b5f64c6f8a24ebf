/*
 * Main-thread handler tied to an activity or fragment. It drops messages once that activity is
 * finishing or the fragment is no longer added. Otherwise it turns the three message codes into
 * onData, onError or onResultCode calls. BackgroundTask sends MSG_ERROR with the error code in
 * arg1 and the text in obj.
 */
package com.bradeno.tradeowner.base.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * 异步消息处理
 */
public abstract class LifecycleHandler extends Handler {

	/**
	 * Values for msg.what: MSG_DATA reads obj, MSG_ERROR reads arg1 and obj, MSG_CODE reads arg1;
	 * any other value is ignored.
	 */
	public final static int MSG_DATA = 1000, MSG_ERROR = 1001, MSG_CODE = 1002;

	private Object target;

	public LifecycleHandler(Object o) {
		this.target = o;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A target that is neither an Activity nor a support Fragment, including null, always gets
		// its messages dispatched.
		if (this.target instanceof Activity) {
			if (((Activity) this.target).isFinishing()) {
				return;
			}
		} else if (this.target instanceof Fragment) {
			if (!((Fragment) this.target).isAdded()) {
				return;
			}
		}
		switch (msg.what) {
		case MSG_DATA:
			onData(msg.obj);
			break;
		case MSG_ERROR:
			// A null obj is reported as an empty message, so onError never receives null.
			String error = msg.obj != null ? msg.obj.toString() : "";
			onError(msg.arg1, error);
			break;
		case MSG_CODE:
			onResultCode(msg.arg1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 处理MSG_CODE消息，参数为消息的arg1
	 */
	public void onResultCode(int requestCode) {
		
	}

	public abstract void onError(int errcode, String errmsg);

	public abstract void onData(Object obj);
	
	public Object getTarget() {
		return this.target;
	}
	
}
