/*
 * Network callback for the card submission. It forwards the reply to a TextListener and hides the
 * activity's progressLayout, while the activity and layout go up to LoadingResponseCallback.
 */
package com.garvimex.mobile.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.callback2.TextListener;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitResponseHandler extends LoadingResponseCallback {
	
	
	final OpenCardEtcActivity owner;
	private final TextListener callback;
	
	SubmitResponseHandler(OpenCardEtcActivity owner, Activity activity, LinearLayout layout, TextListener callback) {
		super(activity, layout);
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String content) {
		// The listener runs first, and only after it returns is the progress layout hidden.
		callback.onSuccess(content);
		owner.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void handleResult(JSONObject json) {
		// The superclass handles the result first. The layout is then hidden on both the normal
		// and the JSONException path, so it does not stay visible after this method.
		super.handleResult(json);

		try{
			callback.onFailure(json.getString(""));
		owner.progressLayout.setVisibility(View.GONE);
		}catch (JSONException e) {
			e.printStackTrace();
			owner.progressLayout.setVisibility(View.GONE);
		}
	}
}
