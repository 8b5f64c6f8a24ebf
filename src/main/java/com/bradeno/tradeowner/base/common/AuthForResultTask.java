/*
 * UI-thread step for startActivityForResultWithAuth: hides progress, then starts the intent for
 * the stored request code on success, otherwise lets AuthErrorHandler handle the response.
 */
package com.bradeno.tradeowner.base.common;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthForResultTask implements Runnable {

	final AuthForResultCallback callback;
	final AuthReponse response;

	AuthForResultTask(AuthForResultCallback callback, AuthReponse response) {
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
