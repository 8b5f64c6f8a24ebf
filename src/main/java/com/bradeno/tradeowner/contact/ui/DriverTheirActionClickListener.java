/*
 * Opens the add-member screen with the fromDriverTheir source and then closes the activity's popup
 * menu if it exists and is still showing.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class DriverTheirActionClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;

    DriverTheirActionClickListener(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddMember("fromDriverTheir");
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
