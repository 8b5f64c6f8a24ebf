/*
 * Login callback that ignores its result, used where logout and relogin need no follow-up.
 */
package com.bradeno.square.helper;

import com.bradeno.pratylibrary.TFPartyClient;

final class NoopPartyCallback implements TFPartyClient.LoginCallback {
    @Override
    public void onLoginResult(String module, boolean isLogin) {
    }
}
