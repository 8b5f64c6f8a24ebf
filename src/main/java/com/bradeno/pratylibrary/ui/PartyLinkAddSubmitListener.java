/*
 * Submit handler that calls verifyMainSms only when validateMainInput(true) returns true, so
 * invalid input stops before that step.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class PartyLinkAddSubmitListener implements View.OnClickListener {
    final PartyLinkAddActivity activity;

    PartyLinkAddSubmitListener(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateMainInput(true)) {
            this.activity.verifyMainSms();
        }
    }
}
