/*
 * Callback for the update-note request. It passes the activity and progress layout up to
 * LoadingResponseCallback and, on success, gives the raw reply text to the caller's ResultListener
 * without parsing it.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.ResultListener;

class UpdateNoteCallback extends LoadingResponseCallback {
	
	
	final EtcCardManager manager;
	private final ResultListener callback;
	
	UpdateNoteCallback(EtcCardManager manager, Activity activity, LinearLayout layout, ResultListener callback) {
		super(activity, layout);
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String content) {
		callback.onResult(content);
	}
}
