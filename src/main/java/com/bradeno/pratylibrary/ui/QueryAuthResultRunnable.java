/*
 * On the UI thread, drops the auth result if QueryActivity is finishing. On success it continues
 * to QueryAuthActionRunnable; otherwise it shows the auth dialog with the callback's message and
 * the response.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.authlib.reponse.AuthReponse;

class QueryAuthResultRunnable implements Runnable {

    final QueryAuthCallback callback;

    QueryAuthResultRunnable(final QueryAuthCallback authCallback, final AuthReponse authreponse) {
        callback = authCallback;
        response = authreponse;
    }

    @Override
    public void run() {
        if (callback.activity.isFinishing())
            return;
        if (response.isSuccess()) {
            // This runs on the UI thread, so runOnUiThread executes the action immediately rather
            // than queuing it.
            callback.activity.runOnUiThread(new QueryAuthActionRunnable(this));
        } else {
            callback.activity.showAuthDialog(callback.activity, callback.message, response);
        }
    }

    final AuthReponse response;
}
