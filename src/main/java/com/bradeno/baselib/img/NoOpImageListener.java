package com.bradeno.baselib.img;

import android.widget.ImageView;

/**
 * Implements every callback as a no-op. Callers can pass it where a non-null listener is needed,
 * or subclass it and override only some callbacks.
 */
public class NoOpImageListener implements ImageLoadListener {

	@Override
	public void onLoadStart(String url) {
	}

	@Override
	public void onLoadFailed(String url, Exception e) {
	}

	@Override
	public void onLoading(ImageView target, String url) {
	}

	@Override
	public void onLoadSuccess(ImageView target, String url, String localPath, int width, int height) {
	}

	@Override
	public void onProgress(String url, int progress) {
	}

	@Override
	public void onLoadFinished() {
	}

}
