/*
 * Party login callback that reloads the fragment's data after a successful login; failures and the
 * result text are ignored.
 */
package com.bradeno.tradeowner.mine;

import com.bradeno.pratylibrary.TFPartyClient;

class PartyListener implements TFPartyClient.LoginCallback {

  final MeFragment fragment;

  PartyListener(MeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoginResult(String result, boolean success)
  {
    if (success)
      this.fragment.fetchData();
  }
}
