/*
 * Handles the auth result on the UI thread. Success opens chat with the stranger's party id and
 * operator id. Failure goes to AuthErrorHandler with RightCode.SQUARE_LIAOTIAN.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.TextUtils;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class StrangerAuthRunnable implements Runnable {
    final StrangerAuthCallback callback;
    final AuthReponse response;

    StrangerAuthRunnable(StrangerAuthCallback callback, AuthReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // 首先，隐藏对话框
        callback.activity.dismissProgressDialog();
        if (response.isSuccess()) {
            String realName;
            // The chat title falls back to partyName whenever realName is null or empty. Example:
            // realName "" with partyName set gives partyName as the title.
            if (TextUtils.isEmpty(callback.activity.realName)) {
                realName = callback.activity.partyName;
            } else {
                realName = callback.activity.realName;
            }
            StrangerInfoActivity.openChatFor(callback.activity, callback.activity.partyId, callback.activity.operatorId, realName);
        } else {
            AuthErrorHandler.handleAuthError(callback.activity, RightCode.SQUARE_LIAOTIAN, response);
        }
    }
}
