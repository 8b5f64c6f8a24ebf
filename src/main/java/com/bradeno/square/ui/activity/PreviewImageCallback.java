/*
 * Image-load listener that passes the loaded width and height as arg1 and arg2 of message 1, so
 * PreviewHandler resizes the ImageView on the handler's thread.
 */
package com.bradeno.square.ui.activity;

import android.os.Message;
import android.widget.ImageView;

import com.bradeno.baselib.img.NoOpImageListener;

class PreviewImageCallback extends NoOpImageListener {

	final SquarePhotoPreviewActivity activity;

	PreviewImageCallback(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, String packagePath, String sourcePath, int width, int height) {
		 
		Message msg = Message.obtain();
		msg.what = 1;
		msg.arg1 = width;
		msg.arg2 = height;
		activity.handler.sendMessage(msg); 
	}

}
