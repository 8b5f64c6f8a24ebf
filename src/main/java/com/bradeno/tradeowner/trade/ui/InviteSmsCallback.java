/*
 * Handles the reply to an SMS invite sent from TradeSelfDriverActivity. Success closes the dialog
 * and shows a tips dialog naming the driver and phone, asking the user to have the driver reply Y.
 * An error only closes the dialog.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

class InviteSmsCallback extends LifecycleHandler {
    final TradeSelfDriverActivity activity;

    InviteSmsCallback(TradeSelfDriverActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        String message = "您已经向" + activity.driverName + "( " + activity.driverPhone + " )"
                + "发送邀请短信，请提醒他短信回复Y开通定位";
        TradeUtils.showTipsDialog(activity, message, "1");
    }

    @Override
    public void onError(int errorcode, String msg) {
        activity.dismissProgressDialog();
    }
}
