/*
 * Loads thumbnails for the selected image paths on the calling thread, between handler message
 * 8705 before the load and 8706 after it.
 */
package com.bradeno.square.ui.fragment;

class LoadDataRunnable implements Runnable {

	final SquareMessageSendFragment fragment;

	LoadDataRunnable(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(8705);
		fragment.loadImageThumbnails(fragment.selectedImagePaths);
		fragment.handler.sendEmptyMessage(8706);
	}


}
