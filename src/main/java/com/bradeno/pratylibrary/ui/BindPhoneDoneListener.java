/*
 * Reports a successful phone action to the TFPartyClient singleton, then closes the activity. The
 * action passes the phone number in masked form.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.ValidationUtils;

class BindPhoneDoneListener implements View.OnClickListener {
    final BindPhoneNumSureActivity activity;
    final String phone;

    BindPhoneDoneListener(BindPhoneNumSureActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // A from of 0 reports bindPhone. Any other value, for example 1, reports changePhone. Both
        // branches pass true as the result flag.
        if (activity.from == 0) {
            TFPartyClient.getInstance().onActionResult(ValidationUtils.maskPhoneNumber(phone), TFPartyClient.ActionType.bindPhone, true);
        } else {
            TFPartyClient.getInstance().onActionResult(ValidationUtils.maskPhoneNumber(phone), TFPartyClient.ActionType.changePhone, true);
        }
        // finish runs after the report in both branches, so the client hears the result before the
        // screen closes.
        activity.finish();
    }
}
