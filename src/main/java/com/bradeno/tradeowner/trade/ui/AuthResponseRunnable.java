/*
 * Acts on an auth result on the UI thread: a null response is ignored, a failed one goes to
 * AuthErrorHandler, and a successful one branches on party fields the detail activity already
 * holds.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthResponseRunnable implements Runnable {
    final AuthResponseCallback callback;
    final AuthReponse response;

    AuthResponseRunnable(AuthResponseCallback callback, AuthReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            if (response.isSuccess()) {
                // With no ownerOperatorId there is no number to put in the invite, so only a toast
                // is shown.
                if (TextUtils.isEmpty(callback.activity.ownerOperatorId))
                    AppUtil.showToast(callback.activity.getApplicationContext(), "该司机的帐号未绑定手机号码，需绑定手机号方可开通定位!");
                else {
                    String s = (new StringBuilder()).append("是否向").append(callback.activity.freeCallPhone).append("(").append(callback.activity.ownerOperatorId).append(")发送邀请短信，请求开通定位？").toString();
                    // When isFreeCallEnabled is set, the party details are requested again instead
                    // of asking whether to send the invite SMS built in s, which names
                    // freeCallPhone and ownerOperatorId.
                    if (callback.activity.isFreeCallEnabled)
                        callback.activity.requestPartyDetail();
                    else
                        callback.activity.showConfirmDialog2(s, "取消", "发送", callback.activity.attentionClickListener);
                }
            } else {
                AuthErrorHandler.handle(callback.activity, "017", response);
            }
        }
    }
}
