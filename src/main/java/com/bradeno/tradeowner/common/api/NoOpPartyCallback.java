/*
 * Login callback whose method does nothing, so every result is dropped; startPartySilently uses
 * it.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.pratylibrary.TFPartyClient;

final class NoOpPartyCallback implements TFPartyClient.LoginCallback {
    @Override
    public void onLoginResult(String username, boolean ok) {
    }
}
