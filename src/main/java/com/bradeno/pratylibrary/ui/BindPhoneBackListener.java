/*
 * Click handler that keeps its BindPhoneNumSureActivity and calls that activity's submit() on
 * every click.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class BindPhoneBackListener implements View.OnClickListener {
    final BindPhoneNumSureActivity activity;

    BindPhoneBackListener(BindPhoneNumSureActivity bindPhoneNumSureActivity) {
        activity = bindPhoneNumSureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
