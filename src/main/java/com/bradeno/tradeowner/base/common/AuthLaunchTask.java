/*
 * UI-thread step for startActivityWithAuth: hides progress; on success it starts the intent and,
 * if finishAfter is set, closes the host activity when it exists and is not finishing; on failure
 * it hands the service code and response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.base.common;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthLaunchTask implements Runnable {

	final AuthLaunchCallback callback;
	final AuthReponse response;

	AuthLaunchTask(AuthLaunchCallback callback, AuthReponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.fragment.hideProgress();
		if (response.isSuccess()) {
			callback.fragment.startActivity(callback.intent);
			if (callback.finishAfter) {
				if (callback.fragment.getActivity() != null
						&& !callback.fragment.getActivity().isFinishing()) {
					callback.fragment.getActivity().finish();
				}
			}
		} else {
			AuthErrorHandler.handleError(callback.fragment.getActivity(), callback.serviceCode,
					response);
		}
	}
}
