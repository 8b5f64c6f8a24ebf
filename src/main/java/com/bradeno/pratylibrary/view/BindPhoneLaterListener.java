/*
 * Later-button handler for BindPhoneAlertDialog. It dismisses the dialog and stores false under
 * the party id followed by "_alert_bindphone", so the flag is kept per party id.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class BindPhoneLaterListener implements View.OnClickListener {
    final BindPhoneAlertDialog dialog;

    BindPhoneLaterListener(BindPhoneAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        SaveDataGlobal.putBoolean(PartyPrefs.getPartyId() + "_alert_bindphone", false);
    }
}
