/*
 * Callback for an order request. On success it requires body to hold an itemList array, stores
 * body.seqNo here and in EtcSdkHelper, then schedules an order details query five seconds later
 * through DelayedOrderQueryTask, whose callback ends the activity with RESULT_OK. An error object
 * passed to handleResult, or an HTTP failure, stores the response text and finishes the activity
 * with RESULT_CANCELED and result "fail".
 */
package com.garvimex.mobile.etcsdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.etcsdk.activity.EtcSdkHelper;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.util.JsonUtils;
import com.soldavan.cardsdk.constant.ParamKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResultView extends LoadingResponseCallback implements ParamKeys{
	private String extra;
	/**
	 * Package-visible so DelayedOrderQueryTask can read it when the delayed query runs.
	 */
	String seqNo;
	
	public PaymentResultView(Activity activity, LinearLayout loadingView, String message) {
		super(activity, loadingView, message);
	}

	@Override
	public void onSuccess(String result) {
		if(loadingView!=null){
			loadingView.setVisibility(View.VISIBLE);
		}
		try {
			JSONObject obj=new JSONObject(result);
			JSONObject body=obj.getJSONObject("body");
			//throws when the item list is missing
			body.getJSONArray("itemList");
			// A missing body or itemList throws before this line, so seqNo stays unset and no
			// query is scheduled.
			seqNo=JsonUtils.instance.getString(body, "seqNo");
			EtcSdkHelper.orderSeqNo=seqNo;
			EtcSdkHelper.orderNo=seqNo;
			
			scheduleQuery();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleResult(JSONObject jo) {
		responseBody=jo.toString();
		// finishWithFailure runs before the base handleResult, so the activity is already
		// finishing when the base class handles the error object.
		finishWithFailure();
		super.handleResult(jo);
	}

	@Override
	public void onFailure(HttpException he, String result) {
		super.onFailure(he, result);
		responseBody=result;
		finishWithFailure();
	}
	
	private String responseBody;
	
	private void finishWithFailure(){
		
		activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("result", "fail"));
		activity.finish();
	}
	
	private String formatCurrentDate(){
		String date="";
		try{
			date=new SimpleDateFormat("").format(new Date());
		}catch(Exception e){}
		return date;
	}
	
	//queries the order details after a delay
	private void scheduleQuery(){
		// The no-argument Handler binds to the calling thread's Looper, so onSuccess must run on a
		// thread that has one, such as the main thread. The 5000L delay is in milliseconds.
		new Handler().postDelayed(new DelayedOrderQueryTask(this), 5000L);
	}

}
