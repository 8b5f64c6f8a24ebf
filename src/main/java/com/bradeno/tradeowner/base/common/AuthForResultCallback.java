/*
 * Keeps the intent, request code and service code from startActivityForResultWithAuth; when the
 * auth query answers, it posts an AuthForResultTask to the UI thread through the fragment and
 * ignores dataType.
 */
package com.bradeno.tradeowner.base.common;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

/**
 * 判断权限（startActivityForResult用）
 */
class AuthForResultCallback implements AuthCallback {

	final AuthFragment fragment;
	final Intent intent;
	final int requestCode;
	final String serviceCode;

	AuthForResultCallback(AuthFragment fragment, Intent i, int requestCode, String serviceCode) {
		this.fragment = fragment;
		this.intent = i;
		this.requestCode = requestCode;
		this.serviceCode = serviceCode;
	}

	@Override
	public void onData(int dataType, AuthReponse response) {
		this.fragment.postToUi(new AuthForResultTask(this, response));
	}
}
