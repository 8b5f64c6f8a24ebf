/*
 * Click handler that ends the AddressActivity it was given by calling finish, closing that screen.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class AddressCloseListener implements View.OnClickListener {

    final AddressActivity addressActivity;
    AddressCloseListener(AddressActivity activity) {
        this.addressActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.addressActivity.finish();
    }
}
