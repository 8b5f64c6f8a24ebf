/*
 * Parses a successful service-check response and forwards the body field, read as a string through
 * JsonUtils, to the ResultListener. Unlike BodyResultCallback, the listener gets body as text
 * rather than as a JSONObject.
 */
package com.garvimex.mobile.etcsdk.api;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DisableCheckCallback extends LoadingResponseCallback {

	private final ResultListener listener;
	
	final	EtcApiClient	owner;
	
	DisableCheckCallback(EtcApiClient apiClient,Activity activity,LinearLayout loadingView, ResultListener listener) {
		super(activity, loadingView);
		this.owner=apiClient;
		this.listener=listener;
	}

	@Override
	public void onSuccess(String result) {
		try {
			// A reply that is not JSON throws JSONException here; it is only printed, so onResult
			// is never reached for that response.
			JSONObject jo=new JSONObject(result);
			String bodyData=JsonUtils.instance.getString(jo, "body");
			listener.onResult(bodyData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleResult(JSONObject jo) {
		
	}
	
}
