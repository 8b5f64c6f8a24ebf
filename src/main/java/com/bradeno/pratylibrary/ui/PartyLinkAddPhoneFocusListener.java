/*
 * Checks the backup phone number once its field loses focus.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;

class PartyLinkAddPhoneFocusListener implements View.OnFocusChangeListener {
    final PartyLinkAddActivity activity;

    PartyLinkAddPhoneFocusListener(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only on focus loss. An empty number passes silently, and a non-empty one that
        // AppUtil.iFphoneNmber rejects shows the invalid-number toast without clearing the field.
        if (!hasFocus) {
            String account = this.activity.backupSmsView.getPhoneNumber();
            if (!TextUtils.isEmpty(account) && !AppUtil.iFphoneNmber(account)) {
                this.activity.showToast(this.activity.getString(R.string.phone_number_invalid));
            }
        }
    }
}
