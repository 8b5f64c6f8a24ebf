/*
 * Decodes imageUrl to fit the activity's stored screen size, keeps the result in activity.bitmap,
 * then posts message 0 so PreviewHandler displays it. titleUpdatable stays false until then, which
 * makes onFling ignore swipes.
 */
package com.bradeno.square.ui.activity;

import android.os.Message;

import com.bradeno.baselib.img.BitmapHelper;

class BitmapLoadTask implements Runnable {

	final SquarePhotoPreviewActivity activity;

	final String imageUrl;
	
	BitmapLoadTask(SquarePhotoPreviewActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void run() {
		activity.titleUpdatable = false;
		activity.bitmap = BitmapHelper.getInstance().createFixLengthBitmapMax(
				imageUrl, activity.screenWidth,
				activity.screenHeight);
		Message msg = Message.obtain();
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}
}
