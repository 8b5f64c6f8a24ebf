/*
 * Click handler that calls saveAddress directly, without the click filter and validateInput check
 * that the confirm listener applies first.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class EditorShippingAddressSubmitClickListener implements View.OnClickListener {
    final EditorShippingAddressActivity activity;
    EditorShippingAddressSubmitClickListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }
}
