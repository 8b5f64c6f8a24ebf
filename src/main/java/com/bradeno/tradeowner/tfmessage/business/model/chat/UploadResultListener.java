/*
 * Bridges the upload callback to the wait loop in ChatMessage.uploadFile. It fills uploadedData
 * from the data field of a successful JSON response and sets uploadDone on both outcomes, so the
 * loop ends before its 15-second limit.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultListener implements UploadCallback {

	final ChatMessage message;
	UploadResultListener(ChatMessage msg){
		message = msg;
	}

	/**
	 * 上传过程，忽略不处理
     */
	@Override
	public void onProgress(int curByte, long byteSum, long totalByte) {

	}

	@Override
	public void onData(int resultCode, boolean success, int code, String resp) {

		LogUtil.e("14500", ""+success+"--"+resp);

		// A failed or unparsable response leaves uploadedData empty, which uploadFile treats as
		// failure.
		if(success && resp != null){
			try {
				JSONObject jsonObject = new JSONObject(resp);
				message.uploadedData = jsonObject.optString("data", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		message.uploadDone = true;
	}

	@Override
	public void onFail(int httpCode, HttpException exception) {
		message.uploadDone = true;
		LogUtil.e("14500","-onFail-");
	}
}
