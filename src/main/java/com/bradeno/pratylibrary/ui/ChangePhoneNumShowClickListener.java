/*
 * Click handler that calls handlePasswordInput(true) on the phone change screen, the opposite flag
 * of the hide listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class ChangePhoneNumShowClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;

    ChangePhoneNumShowClickListener(ChangePhoneNumActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.handlePasswordInput(true);
    }
}
