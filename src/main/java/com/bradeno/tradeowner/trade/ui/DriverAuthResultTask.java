/*
 * Acts on an auth answer on the UI thread. A null response is ignored, a failure goes to
 * AuthErrorHandler, and a success is handled according to the driver fields the activity loaded
 * earlier.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class DriverAuthResultTask implements Runnable {
    final DriverAuthCallback callback;
    final AuthReponse response;

    DriverAuthResultTask(DriverAuthCallback callback, AuthReponse authReponse) {
        this.callback = callback;
        this.response = authReponse;
    }

    @Override
    public void run() {
        if (response != null) {
            if (response.isSuccess()) {
                // Without a bound phone number, a toast explains that locating needs one, and
                // nothing else happens.
                if (TextUtils.isEmpty(callback.activity.driverPhone)) {
                    AppUtil.showToast(callback.activity, "该司机的帐号未绑定手机号码，需绑定手机号方可开通定位!");
                } else {
                    // driverCarType holds the driver's location status. The value "1" queries the
                    // location directly, and any other value, null included, shows the invite
                    // dialog.
                    if ("1".equals(callback.activity.driverCarType)) {
                        callback.activity.queryDriverLocation();
                    } else {
                        callback.activity.showInviteLocateDialog();
                    }
                }
            } else {
                AuthErrorHandler.handleError(callback.activity, "017", response);
            }
        }
    }
}
