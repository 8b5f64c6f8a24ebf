/*
 * Closes the hosting activity on click; the fragment must still be attached, because getActivity
 * is dereferenced directly.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final SquareMessageSendFragment fragment;

	FinishClickListener(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
