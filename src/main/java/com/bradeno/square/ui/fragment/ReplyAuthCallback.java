package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class ReplyAuthCallback implements AuthCallback {

	final SquareDetailFragment fragment;

	ReplyAuthCallback(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}

	/**
	 * Hands the reply-right response to ReplyResultRunner via runOnUiThreadIfAttached; taskId is ignored.
	 */
	@Override
	public void onData(int taskId, AuthReponse reponse) {
		fragment.runOnUiThreadIfAttached(new ReplyResultRunner(this, reponse));
	}
}
