/*
 * Click handler that closes its dialog and then asks TradeUtils.showCallChoice to take the next
 * step for the stored order. It passes the context, the order, the fixed value 1, the callback and
 * the visibility flag that the creator supplied.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bradeno.tradeowner.trade.entity.DetailRecord;
import com.bradeno.tradeowner.trade.interf.TradeListener;

final class ConfirmOneListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final DetailRecord tradeOrder;
    final TradeListener callback;
    final boolean isCallChoiceVisible;

    ConfirmOneListener(Dialog dialog, Context context, DetailRecord tradeOrder, 
                               TradeListener callback, boolean isCallChoiceVisible) {
        this.dialog = dialog;
        this.context = context;
        this.tradeOrder = tradeOrder;
        this.callback = callback;
        this.isCallChoiceVisible = isCallChoiceVisible;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The constant 1 is the only difference from ConfirmTwoListener, which passes 2 at this
        // point; dismiss runs before the call, so the dialog is already closing when
        // showCallChoice starts.
        TradeUtils.showCallChoice(context, tradeOrder, 1, callback, isCallChoiceVisible);
    }
}
