/*
 * Login button handler: when isClickAllowed() returns false, it tags crash reports for one product
 * and then runs a login path chosen by smsMode.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.constants.AppConfig;

class LoginNewSubmitListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewSubmitListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.isClickAllowed()) {
            switch (AppConfig.currentProduct) {
                case TRADEDRIVER:
                    // Only for TRADEDRIVER, Bugly gets a scene tag and the device IMEI as user
                    // data before the login starts.
                    CrashReport.setUserSceneTag(this.activity, 31059);
                    CrashReport.putUserData(this.activity, "imei", AppUtil.getPhoneIMEI(this.activity));
                    break;
            }
            // smsMode true leads to onPasswordLoginClick, and false leads to onSmsLoginClick.
            if (this.activity.smsMode) {
                this.activity.onPasswordLoginClick();
            } else {
                this.activity.onSmsLoginClick();
            }
        }
    }
}
