/*
 * Forwards a click to the fragment's contentCallback.onFinish, and does nothing when no callback
 * is set; with an ImageSelectCallback this reopens the image selector.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {

	final SquareMessageSendFragment fragment;

	CallbackClickListener(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.contentCallback != null) {
			fragment.contentCallback.onFinish();
		}
	}
}
