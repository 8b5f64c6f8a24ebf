/*
 * Ends an auth check on the UI thread. The progress is hidden first so that both branches clear
 * it. On success it calls openUrl with the callback's tag, and on failure it passes the title and
 * response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.mine;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthResultRunnable implements Runnable {
	
	final AuthResultCallback callback;
	final AuthReponse response;
	
	AuthResultRunnable(AuthResultCallback callback, AuthReponse response)
	{
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		this.callback.fragment.hideAuthProgress();
		if (this.response.isSuccess())
		{
			this.callback.fragment.openUrl(this.callback.tag);
		}
		else
		{
			AuthErrorHandler.handleError(this.callback.fragment.getActivity(), this.callback.title, this.response);
		}
	}
  
}
