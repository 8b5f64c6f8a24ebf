/*
 * Implements every ImageLoadListener callback as a no-op except two, which forward to hooks that
 * subclasses can override. A failure becomes onLoadFailed with error code -1, and completion runs
 * onLoadComplete and then onImageLoaded. Subclasses override only the callbacks they need.
 */
package com.bradeno.baselib.img;

import android.widget.ImageView;

public class NoOpImageListener implements ImageLoadListener {

	@Override
	public void onLoadingStarted(String url) {
	}

	/**
	 * Subclasses that take an error code get -1 here.
	 */
	@Override
	public void onLoadingFailed(String url, Exception e) {
		onLoadFailed(url, -1);
	}

	@Override
	public void onLoading(ImageView target, String url) {
	}

	/**
	 * Passed on to onLoadComplete, which passes it on to onImageLoaded.
	 */
	@Override
	public void onLoadingComplete(ImageView target, String url, String localPath, int width, int height) {
		onLoadComplete(target, url, localPath, width, height);
	}

	@Override
	public void onLoadingProgress(String url, int progress) {
	}

	@Override
	public void onLoadingFinished() {
	}

	public void onLoadFailed(String url, int errorCode) {
	}

	public void onLoadComplete(ImageView imageView, String url, String localPath, int width, int height) {
		onImageLoaded(imageView, url, localPath, width, height);
	}

	/**
	 * Receives url as packagePath and localPath as sourcePath, in that order.
	 */
	public void onImageLoaded(ImageView imageView, String packagePath, String sourcePath, int width, int height) {
	}

}
