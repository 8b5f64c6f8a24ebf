/*
 * Click handler that closes the shipping address editor with finish, setting no result and saving
 * nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class EditorShippingAddressBackClickListener implements View.OnClickListener {
    final EditorShippingAddressActivity activity;
    EditorShippingAddressBackClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
