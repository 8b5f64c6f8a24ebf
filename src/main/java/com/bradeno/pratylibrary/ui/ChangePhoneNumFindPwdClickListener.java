/*
 * Click handler that opens the find password screen from the phone change screen with a plain
 * intent, carrying no extras and expecting no result.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class ChangePhoneNumFindPwdClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;
    ChangePhoneNumFindPwdClickListener(ChangePhoneNumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FindPwdActivity.class);
        activity.startActivity(i);
    }
}
