/*
 * Bridges auth responses into SquareDetailFragment. The runner receives this callback too, so it
 * can reach the fragment through the fragment field.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthResultCallback implements AuthCallback {

	final SquareDetailFragment fragment;

	AuthResultCallback(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}
	
	/**
	 * Hands the response to ZanResultRunner via runOnUiThreadIfAttached; taskId is ignored.
	 */
	@Override
	public void onData(int  taskId, AuthReponse reponse) {
		fragment.runOnUiThreadIfAttached(new ZanResultRunner(this, reponse));
	}
}
