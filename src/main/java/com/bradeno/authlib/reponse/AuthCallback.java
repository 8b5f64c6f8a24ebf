package com.bradeno.authlib.reponse;

/**
 * Gets the parsed result of successful and failed requests alike; requestCode is the HTTP
 * request's what.
 */
public interface AuthCallback
{

	/**
	 * 接收权限返回结果
	 * 
	 * @param requestCode
	 *            请求码
	 * @param authReponse
	 *            权限返回结果
	 */
	public void onData(int requestCode, AuthReponse authReponse);

}
