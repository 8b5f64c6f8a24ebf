package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

/**
 * Handles the reply to the location invite. Both outcomes close the progress dialog.
 */
class InviteLocationCallback extends LifecycleHandler {
    final PartyInfoDetailActivity activity;

    InviteLocationCallback(PartyInfoDetailActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        String message = "您已经向" + activity.partyName + "发送邀请短信，请提醒他短信回复Y开通定位";
        TradeUtils.showTipsDialog(activity, message, "1");
    }

    @Override
    public void onError(int errorcode, String msg) {
        activity.dismissProgressDialog();
        activity.showToast(msg);
    }
}
