/*
 * Carries the arguments of an id-gated startActivity request and, when the permission query
 * answers, posts an AuthJumpRunnable built from itself and the response onto the activity's UI
 * thread.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthStartCallback implements AuthCallback {

	final BaseActivity activity;
	final Intent intent;
	final boolean finish;
	final String id;

	AuthStartCallback(final BaseActivity activity, final Intent intent, final boolean finish, final String id) {
		this.activity = activity;
		this.intent = intent;
		this.finish = finish;
		this.id = id;
	}

	@Override
	public void onData(int resultCode, final AuthReponse resonse) {
		this.activity.runOnUiThread(new AuthJumpRunnable(this, resonse));
	}
	
}
