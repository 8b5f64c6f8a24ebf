/*
 * Forgot-password handler for the login screen: it records a statistics event whose id depends on
 * the current product, then opens FindPwdActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class LoginNewForgotPwdListener implements View.OnClickListener {
    final LoginNewActivity activity;

    LoginNewForgotPwdListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Proceeds only when isClickAllowed() returns false; otherwise the click is ignored.
        if (!this.activity.isClickAllowed()) {
            // Statistic event id depends on the product
            switch (AppConfig.currentProduct) {
                case TRADEOWNER:
                    StatisticsApi.uploadStatistic(this.activity, 18, new JSONObject(), true);
                    break;
                case TRADEDRIVER:
                    StatisticsApi.uploadStatistic(this.activity, 513, new JSONObject(), true);
                    break;
            }
            // Products other than the two listed skip the upload but still reach this line, so the
            // screen opens for any product.
            this.activity.startActivity(new Intent(this.activity, FindPwdActivity.class));
        }
    }
}
