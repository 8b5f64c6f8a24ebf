/*
 * Applies the result of an auth check made before praising a post. On success it closes the
 * progress dialog, clears the pending flag and toggles praise. On failure it shows an auth error
 * for RightCode.SQUARE_DAINZAN.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.square.helper.AuthErrorDialog;

class ZanResultRunner implements Runnable {
    final AuthResultCallback owner;
    final AuthReponse response;

    ZanResultRunner(AuthResultCallback owner, AuthReponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            owner.fragment.progressDialog.dismiss();
            owner.fragment.isActionPending = false;
            owner.fragment.togglePraise();
        } else {
            owner.fragment.progressDialog.dismiss();
            AuthErrorDialog.showAuthError(owner.fragment.getActivity(), RightCode.SQUARE_DAINZAN, response);
        }
    }
}
