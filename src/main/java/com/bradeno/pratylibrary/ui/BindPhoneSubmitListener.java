/*
 * Click handler that hands the submit action straight to BindPhoneNumActivity.submit(), so all
 * validation and request logic stays in that activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class BindPhoneSubmitListener implements View.OnClickListener {
    final BindPhoneNumActivity activity;

    BindPhoneSubmitListener(BindPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submit();
    }
}
