/*
 * Click handler that opens the fragment's topic dialog through showTopicDialog and does nothing
 * else.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

	final SquareMessageSendFragment fragment;

	PublishClickListener(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showTopicDialog();
	}
}
