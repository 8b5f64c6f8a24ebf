/*
 * Receives an auth result and hands it, wrapped in QueryAuthResultRunnable, to QueryActivity's UI
 * thread. The query type and the dialog message fixed at construction travel with it.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class QueryAuthCallback implements AuthCallback {
    final QueryActivity activity;
    final String message;
    final int queryType;

    QueryAuthCallback(final QueryActivity queryactivity, final int i, final String s) {
        activity = queryactivity;
        queryType = i;
        message = s;
    }

    @Override
    public void onData(int i, AuthReponse authreponse) {
        // runOnUiThread runs the action at once if already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(new QueryAuthResultRunnable(this, authreponse));
    }
}
