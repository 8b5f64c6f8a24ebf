/*
 * Click handler for a dialog with a text input. On click it dismisses the dialog, reads the
 * entered text and, depending on type and countdown, either passes it to TradeUtils.saveAndCall or
 * reports it through onTradeFailed. In every case it then calls onTradeSucceeded with that text.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.tradeowner.trade.entity.DetailRecord;
import com.bradeno.tradeowner.trade.interf.TradeListener;

/**
 * 提交输入框的监听
 */
final class SubmitInputListener implements View.OnClickListener {
    final Dialog dialog;
    final TextView inputView;
    final int type;
    final boolean needSave;
    final Context context;
    final DetailRecord tradeOrder;
    final TradeListener callback;
    final int countdown;

    SubmitInputListener(Dialog dialog, TextView inputView, int type, boolean needSave,
                        Context context, DetailRecord tradeOrder, TradeListener callback, int countdown) {
        this.dialog = dialog;
        this.inputView = inputView;
        this.type = type;
        this.needSave = needSave;
        this.context = context;
        this.tradeOrder = tradeOrder;
        this.callback = callback;
        this.countdown = countdown;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String accept = inputView.getText().toString();
        // Type 2 always goes to saveAndCall; needSave decides whether the order's zeta value or an
        // empty string is the third argument, and loading is then reported as off.
        if (2 == type) {
            if (needSave) {
                TradeUtils.saveAndCall(context, accept, tradeOrder.getZeta());
            } else {
                TradeUtils.saveAndCall(context, accept, "");
            }
            callback.onLoadingChanged(false);
        } else if (1 == type) {
            // For type 1, a positive countdown sends the text to onTradeFailed with the order's
            // gamma, delta and epsilon and reports loading on. A countdown of zero or less takes
            // the same save-and-call path as type 2.
            if (countdown > 0) {
                callback.onTradeFailed(accept, tradeOrder.getGamma(), tradeOrder.getDelta(), tradeOrder.getEpsilon());
                callback.onLoadingChanged(true);
            } else {
                if (needSave) {
                    TradeUtils.saveAndCall(context, accept, tradeOrder.getZeta());
                } else {
                    TradeUtils.saveAndCall(context, accept, "");
                }
                callback.onLoadingChanged(false);
            }
        }
        // This call runs for every type, including values other than 1 and 2, which skip both
        // branches above and only reach this line.
        callback.onTradeSucceeded(accept, "", "", "", "");
    }
}
