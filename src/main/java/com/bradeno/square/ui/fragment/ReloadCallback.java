package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtil;

class ReloadCallback implements PublishUtil.Callback {

	final SquareTabFragment fragment;

	ReloadCallback(SquareTabFragment squareTabFragment) {
		super();
		fragment = squareTabFragment;
	}

	@Override
	public void onCallback() {
		// Resets paging and reloads the tab through runOnUiThreadIfAttached instead of inline.
		fragment.runOnUiThreadIfAttached(new ResetRunnable(this));
	}

}
