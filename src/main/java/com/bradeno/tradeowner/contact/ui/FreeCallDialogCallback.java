/*
 * Starts the call flow once the free call check answers. It stores the answer in
 * hasFreeCallCredit, builds the choice dialog without showing it, saves the owner info and queries
 * the GOODS_BODADIANHUA right. The dialog and its views pass through AuthQueryCallback to
 * AuthResultRunnable, which decides whether the dialog is shown or dismissed. The ids kept here
 * are read back by FreeCallConfirmClickListener and OwnPhoneCallClickListener.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

class FreeCallDialogCallback extends LifecycleHandler {

    final MyMotorcadeActivity activity;
    final String partyId;
    final String carId;
    final String userId;
    final String operatorId;

    FreeCallDialogCallback(MyMotorcadeActivity activity, Object lifecycleTarget, String partyId, String carId, String userId, String operatorId) {
        super(lifecycleTarget);
        this.activity = activity;
        this.partyId = partyId;
        this.carId = carId;
        this.userId = userId;
        this.operatorId = operatorId;
    }

    @Override
    public void onData(Object data) {
        // With null data nothing happens: no dialog is built and no query is sent.
        if (data != null) {
            activity.hasFreeCallCredit = (boolean) data;
            View freeCallView = LayoutInflater.from(activity).inflate(R.layout.dialog_freecall_phonelist, null);
            // The dialog is only created here. AuthResultRunnable calls show or dismiss on it
            // depending on the stored call time and the credit flag.
            final Dialog dialog = new Dialog(activity, R.style.pauseDialog);
            dialog.setContentView(freeCallView);

            TextView remainTime = (TextView) freeCallView.findViewById(R.id.tv_remain_time);
            final TextView freeCall = (TextView) freeCallView.findViewById(R.id.tv_phone);
            final TextView localCall = (TextView) freeCallView.findViewById(R.id.tv_number);
            LinearLayout numberLayout = (LinearLayout) freeCallView.findViewById(R.id.ll_number);
            dialog.setCanceledOnTouchOutside(true);
            // The owner info is saved before the query, so it is stored whichever branch the query
            // result takes.
            TradeUtils.saveOwnerInfo(partyId, carId, null, userId, "05", "司机", null);

            AuthQueryCallback authQueryCallback = new AuthQueryCallback(this, dialog, remainTime, freeCall, localCall);
            // The answer arrives in AuthQueryCallback, which passes it to the UI thread.
            AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA, authQueryCallback);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }
}
