/*
 * Receives the card-submission reply for a DelayedSubmitTask and reaches the activity through
 * task.clickListener.owner to show toasts.
 */
package com.garvimex.mobile.activity;

import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback implements TextListener {
	
	final DelayedSubmitTask task;
	
	SubmitCallback(DelayedSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// Only a JSON reply whose state is "success" shows a toast. Any other state is silent, and
		// text that cannot be parsed is only printed.
		try {
			JSONObject json = new JSONObject(result);
			if ("success".equals(json.getString("state"))) {
				ToastUtil.getInstance().showCustom(task.clickListener.owner, "开卡资料提交成功");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.getInstance().showCustom(task.clickListener.owner, error);
	}
}
