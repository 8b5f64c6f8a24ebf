/*
 * Acts on a rights query response on the UI thread. It first dismisses the progress dialog in
 * every case. On success it reads the stored remaining free call time and shows one of three
 * things: the dialog offering a choice of call type, the join-team dialog, or the plain call
 * dialog. After any of these it refreshes the call balance. On failure it hands the response to
 * AuthErrorHandler.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthResultRunnable implements Runnable {

    final AuthQueryCallback parentQuery;
    final AuthReponse response;

    AuthResultRunnable(AuthQueryCallback parentQueryCallback, AuthReponse authReponse) {
        this.parentQuery = parentQueryCallback;
        this.response = authReponse;
    }

    @Override
    public void run() {
        parentQuery.parentCallback.activity.dismissProgressDialog();
        // A null response only closes the progress dialog; no call dialog or balance refresh
        // follows.
        if (response != null) {
            if (response.isSuccess()) {
                //有剩余免费通话时长且可免费通话时，让用户选择拨号方式
                int callTime = SaveDataGlobal.getInt("REMAIN_CALL_TIME", 0);
                // The choice dialog needs both a positive REMAIN_CALL_TIME, which
                // RemainCallTimeCallback writes, and a true hasFreeCallCredit. The phone and
                // number views are relabelled and reused as the two choice buttons.
                if (callTime > 0 && parentQuery.parentCallback.activity.hasFreeCallCredit) {
                    parentQuery.dialog.show();
                    parentQuery.remainTimeView.setText("拨号方式");
                    parentQuery.phoneView.setText("免费网络电话");
                    parentQuery.numberView.setText("本机号码拨打");
                    parentQuery.phoneView.setOnClickListener(new FreeCallConfirmClickListener(this));
                    parentQuery.numberView.setOnClickListener(new OwnPhoneCallClickListener(this));
                    Window window = parentQuery.dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    Display d = window.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The dialog is 80% of the display width, truncated to an int: a 1080 px
                    // display gives 864 px. The changed attributes only apply once they are set
                    // back on the window.
                    lp.width = (int) (d.getWidth() * 0.8);
                    window.setAttributes(lp);
                } else if (callTime > 0 && !parentQuery.parentCallback.activity.hasFreeCallCredit) {
                    parentQuery.parentCallback.activity.showJoinTeamDialog();
                } else {
                    parentQuery.dialog.dismiss();
                    parentQuery.parentCallback.activity.showCallDialog(parentQuery.parentCallback.carId,
                            parentQuery.parentCallback.partyId, parentQuery.parentCallback.operatorId, parentQuery.parentCallback.userId, false);
                }
                // Runs after whichever of the three branches was taken, as long as the response
                // succeeded.
                parentQuery.parentCallback.activity.refreshCallBalance(parentQuery.parentCallback.partyId, parentQuery.parentCallback.activity.dialedNumber);
            } else {
                // Errors are handled under the same GOODS_BODADIANHUA right code that
                // FreeCallDialogCallback queried.
                AuthErrorHandler.handle(parentQuery.parentCallback.activity, RightCode.GOODS_BODADIANHUA, response);
            }
        }
    }
}
