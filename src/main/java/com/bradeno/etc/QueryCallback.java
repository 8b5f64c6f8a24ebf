/*
 * Ends a card-info query. In both outcomes it dismisses the activity's loading dialog, returns the
 * SDK's result string under "result" and finishes, with RESULT_OK on success and RESULT_CANCELED
 * on failure.
 */
package com.bradeno.etc;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.etcsdk.callback.ResultCallback;

class QueryCallback implements ResultCallback {

	final EtcInterfaceActivity activity;

	QueryCallback(EtcInterfaceActivity act) {
		this.activity = act;
	}

	@Override
	public void onSuccess(String result) {
		activity.loadingDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("result", result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onFailure(String result) {
		activity.loadingDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("result", result);
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

}
