/*
 * Parses a successful response as JSON and gives the ResultListener only the object nested under
 * body. handleResult instead passes the whole JSON object, as text, to onError.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.util.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

class BodyResultCallback extends LoadingResponseCallback{

	private final ResultListener listener;
	
	final	EtcApiClient	owner;
	
	BodyResultCallback(EtcApiClient apiClient,Activity activity,LinearLayout loadingView, ResultListener listener) {
		super(activity, loadingView);
		this.owner=apiClient;
		this.listener=listener;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// A reply that is not JSON, or has no object under body, throws JSONException here.
			// The exception is logged twice and the listener gets neither onResult nor onError.
			JSONObject jo = new JSONObject(result);
			listener.onResult(jo.getJSONObject("body"));
		} catch (JSONException e) {
			ErrorLogger.error(e.toString());
			Log.e("garvimex", e.getMessage() + ", cause by " + e.getClass());
		}
	}

	@Override
	public void handleResult(JSONObject jo) {
		listener.onError(jo.toString());
	}

}
