/*
 * Carries the choice dialog and its three text views, built by FreeCallDialogCallback, to the
 * point where the rights query answers. onData ignores the int result code and passes the response
 * to an AuthResultRunnable on the UI thread, which decides whether that dialog is shown.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthQueryCallback implements AuthCallback {

    final FreeCallDialogCallback parentCallback;
    final Dialog dialog;
    final TextView remainTimeView;
    final TextView phoneView;
    final TextView numberView;

    AuthQueryCallback(FreeCallDialogCallback parentCallback, Dialog dialog, TextView remainTimeView, TextView phoneView, TextView numberView) {
        this.parentCallback = parentCallback;
        this.dialog = dialog;
        this.remainTimeView = remainTimeView;
        this.phoneView = phoneView;
        this.numberView = numberView;
    }

    @Override
    public void onData(int result, AuthReponse authReponse) {
        // AuthResultRunnable shows dialogs and sets view text, so it is posted through
        // runOnUiThread rather than run directly in this callback.
        parentCallback.activity.runOnUiThread(new AuthResultRunnable(this, authReponse));
    }
}
