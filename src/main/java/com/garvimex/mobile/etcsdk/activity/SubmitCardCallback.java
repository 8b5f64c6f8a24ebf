package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.etcsdk.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

// 开卡资料提交结果
class SubmitCardCallback implements ResultCallback {
	final OpenETCCard activity;

	SubmitCardCallback(OpenETCCard activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String postResponse) {
		try {
			activity.result = new JSONObject(postResponse);
		} catch (JSONException e) {
		}
		activity.showSuccess();
	}

	@Override
	public void onFailure(String errorException) {
		activity.showError(errorException);
	}
}
