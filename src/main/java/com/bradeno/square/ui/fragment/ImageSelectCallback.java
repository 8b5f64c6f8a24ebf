/*
 * ContentCallback that drives image selection. onFinishWithResult opens the photo preview at the
 * given index and ignores the content string, while onFinish clears the current thumbnails and
 * starts the ImageSelector activity again.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;

import com.bradeno.imageselectorlib.ImageSelector;

class ImageSelectCallback implements SquareMessageSendFragment.ContentCallback {

	final SquareMessageSendFragment fragment;

	ImageSelectCallback(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFinishWithResult(int index, String content) {
		fragment.openPhotoPreview(index);
	}

	@Override
	public void onFinish() {
		// 加图片
		fragment.imageFlowLayout.removeAllViews();
		fragment.recycleThumbnails();

		Intent imageSelectorIntent = new Intent(fragment.getActivity(),
				ImageSelector.class);
		// The current selection is passed under "list" with a cap of 6 photos, and the result
		// comes back with request code 1000.
		imageSelectorIntent.putStringArrayListExtra("list",
				fragment.selectedImagePaths);
		imageSelectorIntent.putExtra("TAG_MaxPhotoCount", 6);
		fragment.startActivityForResult(imageSelectorIntent, 1000);
	}
}
