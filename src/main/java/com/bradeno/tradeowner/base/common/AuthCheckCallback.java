/*
 * Keeps the intent and service code for AuthFragment.startActivityWithAuthCheck; when the auth
 * query answers, it posts an AuthCheckTask to the fragment's UI thread and ignores dataType.
 */
package com.bradeno.tradeowner.base.common;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

/**
 * 身份验证回调
 */
class AuthCheckCallback implements AuthCallback {

	final AuthFragment fragment;
	final Intent intent;
	final String serviceCode;

	AuthCheckCallback(AuthFragment fragment, Intent i, String serviceCode) {
		this.fragment = fragment;
		this.intent = i;
		this.serviceCode = serviceCode;
	}

	@Override
	public void onData(int dataType, AuthReponse response) {
		this.fragment.postToUi(new AuthCheckTask(this, response));
	}
}
