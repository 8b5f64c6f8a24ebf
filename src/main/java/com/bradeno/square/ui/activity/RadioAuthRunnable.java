/*
 * Turns an authorization response into UI on RadioActivity. On success it shows a dialog offering
 * to call the live program, and the confirm button there goes to RadioCallClickListener. On
 * failure it shows the auth error for the RightCode.SQUARE_BODADIANHUA right.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.square.helper.AuthErrorDialog;
import com.bradeno.view.DialogBuilder;

class RadioAuthRunnable implements Runnable {
    final RadioAuthCallback callback;
    final AuthReponse response;

    RadioAuthRunnable(RadioAuthCallback authCallback, AuthReponse reponse) {
        callback = authCallback;
        response = reponse;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            DialogBuilder dialogBuilder = new DialogBuilder(callback.activity);
            dialogBuilder.build();
            dialogBuilder.setTitle("连线直播间");
            dialogBuilder.setMessage("告诉导播您正在陆鲸上收听节目");
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCancelButton("取消", null);
            // The runnable passes itself so the listener can reach the activity through
            // callback.activity.
            dialogBuilder.setConfirmButton("拨打", new RadioCallClickListener(this));
            dialogBuilder.show();
        } else {
            AuthErrorDialog.showAuthError(callback.activity, RightCode.SQUARE_BODADIANHUA, response);
        }
    }
}
