/*
 * Its only action on click is to show the activity's more menu.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;

    RefreshClickListener(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMoreMenu();
    }
}
