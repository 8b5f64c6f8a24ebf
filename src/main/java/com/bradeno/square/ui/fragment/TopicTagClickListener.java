/*
 * Passes its content string, and that string's index in selectedImagePaths, to
 * contentCallback.onFinishWithResult. indexOf gives -1 when the path is not selected, and nothing
 * happens when no callback is set.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class TopicTagClickListener implements View.OnClickListener {

	final SquareMessageSendFragment fragment;
	final String content;

	TopicTagClickListener(SquareMessageSendFragment fragment, String content) {
		super();
		this.fragment = fragment;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		if (fragment.contentCallback != null) {
			fragment.contentCallback.onFinishWithResult(
					fragment.selectedImagePaths.indexOf(content), content);

		}
	}
}
