/*
 * Reports a red-packet payment outcome to a TextListener: the raw success string goes to
 * onSuccess. On an HTTP failure the base class's onFailure runs first, and then the listener's
 * onFailure is called with an empty message instead of the failure text.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.lib.exception.HttpException;

class RedPacketPayCallback extends LoadingResponseCallback{

	private final TextListener listener;
	
	final	EtcApiClient	owner;
	
	RedPacketPayCallback(EtcApiClient apiClient,Activity activity,LinearLayout loadingView, TextListener listener) {
		super(activity, loadingView);
		this.owner=apiClient;
		this.listener=listener;
	}

	@Override
	public void onSuccess(String result) {
		listener.onSuccess(result);
	}

	@Override
	public void onFailure(HttpException he, String result) {
		super.onFailure(he, result);
		
		listener.onFailure("");
	}


}
