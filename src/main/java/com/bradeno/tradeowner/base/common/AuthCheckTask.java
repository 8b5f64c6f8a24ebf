/*
 * UI-thread step for startActivityWithAuthCheck: hides progress, then starts the intent if the
 * response succeeded, otherwise passes the service code and response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.base.common;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthCheckTask implements Runnable {

	final AuthCheckCallback callback;
	final AuthReponse response;

	AuthCheckTask(AuthCheckCallback callback, AuthReponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.fragment.hideProgress();
		if (response.isSuccess()) {
			callback.fragment.startActivity(callback.intent);
		} else {
			AuthErrorHandler.handleError(callback.fragment.getActivity(), callback.serviceCode,
					response);
		}
	}
}
