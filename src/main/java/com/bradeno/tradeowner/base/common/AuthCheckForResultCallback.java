/*
 * Carries the intent, request code and service code from startActivityForResultWithAuthCheck until
 * the auth query answers, then posts an AuthCheckForResultTask through the fragment to the UI
 * thread; dataType is not used.
 */
package com.bradeno.tradeowner.base.common;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

/**
 * 判断权限回调
 */
class AuthCheckForResultCallback implements AuthCallback {

	final AuthFragment fragment;
	final Intent intent;
	final int requestCode;
	final String serviceCode;

	AuthCheckForResultCallback(AuthFragment fragment, Intent i, int requestCode, String serviceCode) {
		this.fragment = fragment;
		this.intent = i;
		this.requestCode = requestCode;
		this.serviceCode = serviceCode;
	}

	@Override
	public void onData(int dataType, AuthReponse response) {
		this.fragment.postToUi(new AuthCheckForResultTask(this, response));
	}
}
