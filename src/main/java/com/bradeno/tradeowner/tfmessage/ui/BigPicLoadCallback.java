package com.bradeno.tradeowner.tfmessage.ui;

import android.net.Uri;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;

import java.io.File;

/**
 * Callback tied to a lifecycle for loading one full-size picture. A result for an item other than
 * the activity's current one is dropped. Otherwise the loading indicator is hidden and, on
 * success, the data's string form is opened as a local file in the zoom view.
 */
class BigPicLoadCallback extends LifecycleHandler {
	final BigPicActivity activity;
	final ImageMessage message;
	final ZoomImageView imageView;

	BigPicLoadCallback(BigPicActivity bigPicActivity, Object lifecycle, ImageMessage message, ZoomImageView imageView) {
		super(lifecycle);
		this.activity = bigPicActivity;
		this.message = message;
		this.imageView = imageView;
	}

	@Override
	public void onData(Object data) {
		// Identity comparison: a result arriving after the user has moved to another picture must
		// not hide that picture's loading indicator.
		if (message != activity.currentItem) return;
		activity.hideLoading();
		if (imageView != null) {
			imageView.setImageURI(Uri.fromFile(new File(data.toString())));
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMsg) {
		if (message != activity.currentItem) return;
		activity.hideLoading();
	}
}
