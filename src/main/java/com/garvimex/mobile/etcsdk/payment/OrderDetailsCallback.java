/*
 * Handles the order details reply for DelayedOrderQueryTask. On success it reads body.state and
 * ends the activity with RESULT_OK, passing that state under the result extra. handleResult only
 * logs the JSON object it receives.
 */
package com.garvimex.mobile.etcsdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailsCallback extends LoadingResponseCallback{

	final DelayedOrderQueryTask	task;
	
	OrderDetailsCallback(DelayedOrderQueryTask task, Activity activity, LinearLayout loadingView) {
		super(activity, loadingView);
		
		this.task=task;
	}

	
	@Override
	public void handleResult(JSONObject jo) {
		Log.i("garvimex", jo.toString());
	}


	@Override
	public void onSuccess(String result) {
		try {
			// A reply that is not JSON or lacks a body object throws JSONException, which is
			// caught with no action. The activity then gets no result and does not finish.
			JSONObject obj=new JSONObject(result);
			JSONObject body=obj.getJSONObject("body");
			String state=JsonUtils.instance.getString(body, "state");
			
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", state));
			activity.finish();
		} catch (JSONException e) {
			
		}
	}

}
