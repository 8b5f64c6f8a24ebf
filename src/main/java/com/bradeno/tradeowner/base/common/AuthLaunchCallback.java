/*
 * Keeps the intent, finish flag and service code from startActivityWithAuth; when the auth query
 * answers, it posts an AuthLaunchTask to the fragment's UI thread and ignores dataType.
 */
package com.bradeno.tradeowner.base.common;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthLaunchCallback implements AuthCallback {

	final AuthFragment fragment;
	final Intent intent;
	final boolean finishAfter;
	final String serviceCode;

	AuthLaunchCallback(AuthFragment fragment, Intent i, boolean finish, String serviceCode) {
		this.fragment = fragment;
		this.intent = i;
		this.finishAfter = finish;
		this.serviceCode = serviceCode;
	}

	@Override
	public void onData(int dataType, AuthReponse response) {
		this.fragment.postToUi(new AuthLaunchTask(this, response));
	}
}
