/*
 * Click handler for one number row in the phone-list dialog. It closes the dialog, reads the
 * number from the row's text view, and then either dials it directly or hands it to the callback
 * for a free call, depending on the mode and the remaining free minutes. Every click ends with
 * onTradeSucceeded, called with the number and four empty strings.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.tradeowner.trade.entity.DetailRecord;
import com.bradeno.tradeowner.trade.interf.TradeListener;

final class CallDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final TextView phoneView;
    final int mode;
    final boolean recordCallLog;
    final Context context;
    final DetailRecord contact;
    final TradeListener callback;
    final int remainTime;

    CallDialogClickListener(Dialog dialog, TextView phoneView, int mode, boolean recordCallLog, Context context, DetailRecord contact, TradeListener callback, int remainTime) {
        this.dialog = dialog;
        this.phoneView = phoneView;
        this.mode = mode;
        this.recordCallLog = recordCallLog;
        this.context = context;
        this.contact = contact;
        this.callback = callback;
        this.remainTime = remainTime;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The number is read at click time, so it is whatever text the dialog showed for this row.
        String phone = phoneView.getText().toString();

        // A mode other than the two TradeUtils constants matches neither branch, and only the
        // final success callback then runs.
        if(TradeUtils.MODE_DIRECT_CALL == mode) {
            if(recordCallLog) {
                TradeUtils.saveAndCall(context, phone, contact.getGoodsSourceId());
            } else {
                TradeUtils.saveAndCall(context, phone, "");
            }
            callback.onLoadingChanged(false);
        } else if(TradeUtils.MODE_FREE_CALL == mode) {
            if(remainTime> 0) {

                // 有剩余免费时长，交给回调发起免费通话
                callback.onTradeFailed(phone, contact.getFreeCallNumber(), contact.getCallId(),
                        contact.getAlertTime());
                callback.onLoadingChanged(true);
            } else {
                // With zero or fewer free minutes, free-call mode falls back to a normal dial, the
                // same as direct mode.
                if(recordCallLog) {
                    TradeUtils.saveAndCall(context, phone, contact.getGoodsSourceId());
                } else {
                    TradeUtils.saveAndCall(context, phone, "");
                }
                callback.onLoadingChanged(false);
            }
        }
        callback.onTradeSucceeded(phone, "", "", "", "");
    }
}
