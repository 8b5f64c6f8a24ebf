/*
 * Download callback that acts only on success: it posts message 273 carrying the activity's
 * currentUrl, and PreviewHandler then saves that image to the gallery and shows a tip.
 */
package com.bradeno.square.ui.activity;

import android.os.Message;

import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.DownloadCallback;

import java.io.File;

class DownloadResultCallback implements DownloadCallback {

	final SquarePhotoPreviewActivity activity;

	DownloadResultCallback(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int id, long current, long total) {
	}

	@Override
	public void onSucess(int id, File obj) {
		Message msg = Message.obtain();
		msg.obj = activity.currentUrl;
		msg.what = 273;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFail(int id, HttpException exception) {
	}

}
