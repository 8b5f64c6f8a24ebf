/*
 * Bridges the HTTP layer to the auth layer: successful data and failures alike are parsed by the
 * held AuthRight and passed, with the request code, to the AuthCallback when one is set.
 */
package com.bradeno.authlib;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

class AuthHttpCallback implements HttpCallback
{

	final AuthRight authRight;

	final AuthCallback authCallback;

	AuthHttpCallback(AuthRight mAuthRight, AuthCallback mAuthCallback)
	{
		authRight = mAuthRight;
		authCallback = mAuthCallback;
	}

	@Override
	public void onData(int what, boolean complete, int responseCode, String responseString)
	{
		if (authCallback != null)
			authCallback.onData(what, authRight.parseResponse(responseString));
	}

	@Override
	public void onFail(int what, StatusCode state, HttpException exception)
	{
		// The failure is turned into text with exception.toJsonString(), so it goes through the
		// same parser as a normal response, and the state argument is not used.
		if (authCallback != null)
			authCallback.onData(what, authRight.parseResponse(exception.toJsonString()));
	}
}
