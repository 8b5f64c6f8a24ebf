package com.bradeno.square.ui.fragment;

import com.bradeno.square.entity.SquareMessageDetailEntity;

class DetailBindRunnable implements Runnable {
	final SquareDetailFragment fragment;
	final SquareMessageDetailEntity detail;

	DetailBindRunnable(SquareDetailFragment fragment, SquareMessageDetailEntity detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		fragment.messageDetailEntity = detail;
		fragment.bindMessageDetail(detail);
	}
}
