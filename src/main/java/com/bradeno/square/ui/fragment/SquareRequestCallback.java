/*
 * Routes HTTP results for the send fragment by request code, passed as statusCode. For 8712, a
 * successful reply continues through checkContent and a failed one posts 8713 with the server
 * message. For other codes a failed reply posts 8706. A successful one is logged for 4097, handed
 * to uploadPhoto as a list for 4098, and for 8709 either starts compression or posts 8710 with the
 * list.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.entity.PageResponse;

class SquareRequestCallback implements OkHttpAsyncCallback {

	final SquareMessageSendFragment fragment;

	SquareRequestCallback(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onData(int statusCode, String responseString) {
		if (statusCode == 8712) {
			PageResponse pageResponse = new PageResponse(responseString);
			if (pageResponse.isSuccess()) {
				fragment.checkContent();
			} else {
				Message msg = Message.obtain();
				msg.what = 8713;
				msg.obj = pageResponse.getMessage();
				fragment.handler.sendMessage(msg);
			}
		} else {
			LogUtil.e("", "发布动态页面----->" + responseString);
			PageResponse pageResponse = new PageResponse(responseString);
			if (pageResponse.isSuccess()) {
				if (statusCode == 4097) {
					LogUtil.e("", "发布动态---------->" + responseString);
				} else if (statusCode == 4098) {
					LogUtil.e("", "查询话题列表--------->" + responseString);
					fragment.uploadPhoto(pageResponse.getList());
				} else if (statusCode == 8709) {

					// A count of "0" ends early: it posts 8707 and compresses the selected images, so
					// 8710 is never sent.
					if("0".equals(pageResponse.getCount())){
						fragment.handler.sendEmptyMessage(8707);
						fragment.compressSelectedImages();
						return;
					}
					
					Message msg = Message.obtain();
					msg.what = 8710;
					msg.obj = pageResponse.getList();
					fragment.handler.sendMessage(msg);
					
				}
			} else {
				fragment.handler.sendEmptyMessage(8706);
			}
		}
	}

	@Override
	public void onFailed(int statusCode, Exception exception) {
		Message msg = Message.obtain();
		msg.what = 8720;
		msg.obj = "网络异常";
		fragment.handler.sendMessage(msg);
	}

}
