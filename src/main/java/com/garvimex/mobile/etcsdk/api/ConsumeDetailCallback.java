/*
 * Forwards a successful response string unparsed to the ResultListener. A JSON object given to
 * handleResult becomes an onError call carrying its errMsg text.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class ConsumeDetailCallback extends LoadingResponseCallback{

	private final ResultListener listener;
	final EtcApiClient	owner;
	
	ConsumeDetailCallback(EtcApiClient apiClient,Activity activity,LinearLayout loadingView, ResultListener listener) {
		super(activity, loadingView);
		this.owner=apiClient;
		this.listener=listener;
	}

	@Override
	public void onSuccess(String result) {
		listener.onResult(result);
	}

	@Override
	public void handleResult(JSONObject jo) {
		try {
			// If errMsg is missing or not readable as a string, getString throws and only a stack
			// trace is printed, so the listener gets no call at all.
			listener.onError(jo.getString("errMsg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
}
