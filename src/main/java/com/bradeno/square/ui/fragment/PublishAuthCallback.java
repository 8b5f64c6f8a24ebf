/*
 * Receives the publish-permission result and posts PublishAuthRunnable to run on the UI thread if
 * the main fragment is still attached; the auth code is ignored.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class PublishAuthCallback implements AuthCallback {
	final SquareMainFragment owner;

	PublishAuthCallback(SquareMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onData(int authCode, AuthReponse response) {
		owner.runOnUiThreadIfAttached(new PublishAuthRunnable(this, response));
	}
}
