/*
 * Handles the lookup of a driver for an offline transaction by mobile number. A found member is
 * passed to the in-party confirmation screen, together with the activity's onlyCode and goods
 * source id. If the member is unknown, the entered number goes to the driver info confirmation
 * screen instead. Both screens are started with request code 4097, so the activity receives either
 * result under the same code.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeOffLineTransactionInfo;

class OffLineTransactionCallback extends LifecycleHandler {
    final TradeOffLineTransactionActivity activity;
    /**
     * Holds the number that was searched for, because the error reply carries no member data to
     * take it from.
     */
    final String mobileNumber;

    OffLineTransactionCallback(TradeOffLineTransactionActivity activity, Object key, String mobileNumber) {
        super(key);
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        // A null reply only closes the progress dialog and opens no screen.
        if (data != null) {
            TradeOffLineTransactionInfo info = (TradeOffLineTransactionInfo) data;
            Intent intent = new Intent(activity, TradeInPartyConfirmInformationActivity.class);
            intent.putExtra("headimgurl", info.getHeadimgurl());
            intent.putExtra("mobilenumber", info.getMobilenumber());
            intent.putExtra("ispermission", info.getIspermission());
            intent.putExtra("locationstatus", info.getLocationstatus());
            intent.putExtra("carplatenumber", info.getCarplatenumber());
            intent.putExtra("realname", info.getRealname());
            intent.putExtra("driverPartyid", info.getPartyid());
            intent.putExtra("onlyCode", activity.onlyCode);
            // The extra key is spelled goodsSouceId, and the receiving screen must read that exact
            // key.
            intent.putExtra("goodsSouceId", activity.goodsSourceId);
            activity.startActivityForResult(intent, 4097);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        // Errors are routed by exact message text. Any other message is shown as a toast.
        if ("无该会员信息".equals(msg)) {
            Intent intent = new Intent(activity, TradeConfirmDriverInfoActivity.class);
            intent.putExtra("mobilenumber", mobileNumber);
            intent.putExtra("onlyCode", activity.onlyCode);
            intent.putExtra("goodsSouceId", activity.goodsSourceId);
            activity.startActivityForResult(intent, 4097);
        } else {
            activity.showToast(msg);
        }
    }
}
