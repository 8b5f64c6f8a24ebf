/*
 * Opens the add-member screen with the fromDriver source and then closes the activity's popup
 * menu.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class DriverActionClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;

    DriverActionClickListener(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddMember("fromDriver");
        // The popup may never have been created or may already be closed, so it is only dismissed
        // when it exists and is showing.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
