/*
 * Forwards the raw response of a successful card deletion to the ResultListener's onResult,
 * unparsed. The activity and loading view go to the base class, and the EtcApiClient that made it
 * is kept as owner.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.ResultListener;

class EtcCardDeleteCallback extends LoadingResponseCallback{

	private final ResultListener listener;
	
	final	EtcApiClient	owner;
	
	EtcCardDeleteCallback(EtcApiClient apiClient,Activity activity,LinearLayout loadingView, ResultListener listener) {
		super(activity, loadingView);
		this.owner=apiClient;
		this.listener=listener;
	}

	@Override
	public void onSuccess(String result) {
		listener.onResult(result);
	}


}
