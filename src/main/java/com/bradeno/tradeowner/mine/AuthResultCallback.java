/*
 * Auth callback that moves the result onto the UI thread by posting an AuthResultRunnable, which
 * reads this object's fragment, tag and title.
 */
package com.bradeno.tradeowner.mine;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthResultCallback implements AuthCallback {

  final MeFragment fragment;
  final String tag;
  final String title;

  AuthResultCallback(MeFragment fragment, String tag, String title)
  {
    this.fragment = fragment;

    this.tag = tag;
    this.title = title;
  }

  @Override
  public void onData(int code, AuthReponse response)
  {
    // A detached fragment has no activity, so the result is dropped, and the code is never read.
    if (this.fragment.getActivity() != null)
      this.fragment.getActivity().runOnUiThread(new AuthResultRunnable(this, response));
  }
}
