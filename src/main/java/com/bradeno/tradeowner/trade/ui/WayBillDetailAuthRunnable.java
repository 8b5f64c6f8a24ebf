/*
 * Acts on an auth result for calling the driver shown on WayBillDetailActivity. On success it uses
 * the activity's driver fields in a fixed order: TradeUtils.saveOwnerInfo with codes "08" and
 * "司机", then uploadCallInfo, then dialDriver. On failure AuthErrorHandler shows the error for
 * RightCode.GOODS_BODADIANHUA.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

class WayBillDetailAuthRunnable implements Runnable {
    final WayBillDetailAuthCallback authCallback;
    final AuthReponse response;

    WayBillDetailAuthRunnable(WayBillDetailAuthCallback authCallback, AuthReponse response) {
        this.authCallback = authCallback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            TradeUtils.saveOwnerInfo(authCallback.activity.driverId, authCallback.activity.driverPhone, null,
                    authCallback.activity.driverName, "08", "司机", authCallback.activity.tradeId);
            authCallback.activity.uploadCallInfo(authCallback.activity.driverPhone, authCallback.activity.driverId,
                    authCallback.activity.callSourceId, authCallback.activity.driverName);
            authCallback.activity.dialDriver(authCallback.activity.driverId, authCallback.activity.driverPhone);
            // The return keeps the error dialog from showing after a successful dial.
            return;
        }
        AuthErrorHandler.showAuthError(authCallback.activity, RightCode.GOODS_BODADIANHUA, response);
    }
}
