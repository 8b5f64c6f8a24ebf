/*
 * Click handler that calls handlePasswordInput(false) on the phone change screen; the show
 * listener passes true.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class ChangePhoneNumHideClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;

    ChangePhoneNumHideClickListener(ChangePhoneNumActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.handlePasswordInput(false);
    }
}
