/*
 * Click handler that moves input focus to the phone change screen's password field, whichever view
 * was clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class ChangePhoneNumFocusClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;
    ChangePhoneNumFocusClickListener(ChangePhoneNumActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.passwordEditText.requestFocus();
    }
}
