/*
 * UI-thread step for startActivityForResultWithAuthCheck: hides progress, then on success starts
 * the intent with the stored request code, otherwise hands the service code and response to
 * AuthErrorHandler.
 */
package com.bradeno.tradeowner.base.common;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthCheckForResultTask implements Runnable {

	final AuthCheckForResultCallback callback;
	final AuthReponse response;

	AuthCheckForResultTask(AuthCheckForResultCallback callback, AuthReponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.fragment.hideProgress();
		if (response.isSuccess()) {
			callback.fragment.startActivityForResult(callback.intent, callback.requestCode);
		} else {
			AuthErrorHandler.handleError(callback.fragment.getActivity(), callback.serviceCode,
					response);
		}
	}
}
