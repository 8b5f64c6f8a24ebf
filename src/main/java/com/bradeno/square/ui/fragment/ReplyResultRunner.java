package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.square.helper.AuthErrorDialog;

/**
 * Runs the result of a reply-right request: success opens the comment input, failure shows the
 * auth error.
 */
class ReplyResultRunner implements Runnable {
    final ReplyAuthCallback owner;
    final AuthReponse response;

    ReplyResultRunner(ReplyAuthCallback owner, AuthReponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.fragment.progressDialog.dismiss();
        if (response.isSuccess()) {
            owner.fragment.refreshList();
        } else {
            AuthErrorDialog.showAuthError(owner.fragment.getActivity(), RightCode.SQUARE_HUITIE, response);
        }
    }
}
